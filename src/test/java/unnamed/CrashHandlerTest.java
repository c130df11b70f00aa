/*
 * Drives CrashHandler under Robolectric: each test installs a handler, feeds it an exception, and
 * checks the intents started, the values CrashPrefs records, and the files under the app's files
 * directory. It also checks what the inherited server field receives at PATH. The handler keeps a
 * static installed flag and a static instance, so each install first resets the flag and then
 * reads the handler back from CrashHandler.instance. The anonymous ConfigExtras reads wifiOnly and
 * appends bundles to events, so a test sets wifiOnly before install and inspects events
 * afterwards.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import org.hera.crash.upload.UploadBean;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import pelroria.sylatec.com.pelroria.AppTest;
import standin.StandInServer.Received;

public class CrashHandlerTest extends AppTest {
    private static final String PATH = "/crash/upload";
    private final List<Bundle> events = new ArrayList<>();
    private boolean wifiOnly;

    /** Lets the next install of this JVM take effect, as in a new process. */
    private static void allowInstall() throws Exception {
        // Field.set accepts a null target here only because installed is static; renaming that
        // field makes this lookup throw NoSuchFieldException.
        Field installed = CrashHandler.class.getDeclaredField("installed");
        installed.setAccessible(true);
        installed.set(null, false);
    }

    /** Installs a new handler, with the plugins given or as StatisticsSdk does. */
    private CrashHandler install(CrashPlugin... plugins) throws Exception {
        allowInstall();
        // getHost returns a fixed host; the first test accepts either a c1 or a c2 form of it in
        // the upload URL, followed by PATH.
        ConfigExtras config = new ConfigExtras(app, "test", "1.0", 1) {
            public String getAppId() {
                return "app-1";
            }

            public String getSecret() {
                return null;
            }

            protected EventCallback getEventCallback() {
                return (event, tag, bundle) -> events.add(bundle);
            }

            protected String getHost() {
                return "c1.appvendor.example";
            }

            public boolean isWifiOnly() {
                return wifiOnly;
            }
        };
        if (plugins.length == 0) {
            StatisticsSdk.init(app, config);
        } else {
            CrashHandler.install(app, config, Arrays.asList(plugins));
        }
        return CrashHandler.instance;
    }

    /**
     * Both the UploadActivity intent and the CrashService intent carry the report as a
     * Serializable extra under upload_bean.
     */
    private UploadBean bean(Intent intent) {
        return (UploadBean) intent.getSerializableExtra("upload_bean");
    }

    @Test
    public void uncaughtExceptionLeavesReportAndStartsService() throws Exception {
        // The test relies on startSdks making the crash handler the default uncaught-exception
        // handler used on the next line, so the install flag is reset first.
        allowInstall();
        startSdks();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));

        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(CrashActivities.CrashService.class.getName(), intent.getComponent().getClassName());
        UploadBean bean = bean(intent);
        assertTrue(bean.url, bean.url.matches("https://c[12]\\.appvendor\\.example/crash/upload"));
        assertEquals(app.getPackageName(), bean.packageName);
        assertEquals(app.getString(pelroria.sylatec.com.pelroria.R.string.app_name), bean.extraData);
        // The report directory sits under files/hera, while crash.log is read from files/crash
        // under the same directory name.
        File dir = bean.report.getDir();
        assertEquals(new File(app.getFilesDir(), "hera"), dir.getParentFile());
        assertTrue(dir.isDirectory());
        String log = CrashUtils.readText(new File(app.getFilesDir(), "crash/" + dir.getName() + "/crash.log"));
        assertTrue(log, log.contains("java.lang.RuntimeException: boom"));
        // One crash records l_crash_time but leaves this process's frequent-crash count at 0, and
        // ShadowProcess shows the process was killed.
        assertTrue(CrashPrefs.getLongPref(app, "l_crash_time", 0) > 0);
        assertEquals(0, CrashPrefs.getIntPref(app, "crash_frequent_count_" + CrashUtils.getProcessName(), -1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void wifiOnlyCrashGoesThroughUploadActivity() throws Exception {
        wifiOnly = true;
        // With wifiOnly set, handleCrash returns CONTINUE and starts UploadActivity instead of the
        // service. Creating that activity then starts CrashService for the same report directory,
        // with wifi_only true.
        assertEquals(CrashPlugin.Action.CONTINUE, install().handleCrash(Thread.currentThread(), new RuntimeException()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivities.UploadActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        Robolectric.buildActivity(CrashActivities.UploadActivity.class, intent).create();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(bean(intent).report.getDir(), bean(service).report.getDir());
        assertTrue(service.getBooleanExtra("wifi_only", false));
    }

    @Test
    public void crashWithinTenSecondsTakesFrequentPath() throws Exception {
        CrashHandler handler = install();
        // A saved crash time of now puts the next crashes inside the ten-second window. The first
        // returns EXIT with count 1 and the second SKIP with count 2. Neither starts the service
        // or leaves non-zip files, and the second event's interval_l is at most 10000 ms.
        CrashPrefs.saveCrashTime(app, System.currentTimeMillis());
        String countKey = "crash_frequent_count_" + CrashUtils.getProcessName();
        assertEquals(CrashPlugin.Action.EXIT, handler.handleCrash(Thread.currentThread(), new RuntimeException()));
        assertEquals(1, CrashPrefs.getIntPref(app, countKey, -1));
        assertEquals(CrashPlugin.Action.SKIP, handler.handleCrash(Thread.currentThread(), new RuntimeException()));
        assertEquals(2, CrashPrefs.getIntPref(app, countKey, -1));
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, CrashLogCleaner.listNonZipFiles(app).size());
        assertEquals(2, events.size());
        assertTrue(events.get(1).getLong("interval_l") <= 10000);
    }

    @Test
    public void pluginSkipsOrExits() throws Exception {
        // A one-element array lets the plugin read an answer the test changes later, because a
        // captured local must be effectively final.
        CrashPlugin.Action[] answer = {CrashPlugin.Action.SKIP};
        CrashHandler handler = install(new CrashPlugin() {
            @Override
            public Action onException(Thread thread, Throwable ex) {
                return answer[0];
            }
        });
        // A plugin SKIP returns before crashCount grows and without killing the process; EXIT
        // kills it.
        assertEquals(CrashPlugin.Action.SKIP, handler.handleCrash(Thread.currentThread(), new RuntimeException()));
        assertEquals(0, handler.crashCount);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        answer[0] = CrashPlugin.Action.EXIT;
        handler.handleCrash(Thread.currentThread(), new RuntimeException());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void crashServiceSendsPendingReportsAndCleansUp() throws Exception {
        // A pending native log, named in seconds, that must be uploaded along with the new Java
        // report.
        File log = new File(CrashFiles.getNdkCrashDir(app), System.currentTimeMillis() / 1000 + ".log");
        CrashUtils.writeText("signal 11 (SIGSEGV)", log);
        install().handleCrash(Thread.currentThread(), new IllegalStateException("sent"));
        Intent intent = shadowOf(app).getNextStartedService();
        File zip = CrashFiles.getZipFile(app, bean(intent).report.getDir());
        CrashActivities.CrashService service = Robolectric.buildService(CrashActivities.CrashService.class, intent).create().get();
        // Upload time 1 serves as a marker: a failed send must leave it as it is, and a successful
        // one must move it forward.
        CrashPrefs.saveUploadTime(app, 1);

        server.setFailing(PATH, true);
        service.onHandleIntent(intent);
        // While PATH answers 500, neither the zip nor the log may be deleted.
        assertTrue(zip.exists() && log.exists());
        assertEquals(1, CrashPrefs.getUploadTime(app));

        server.setFailing(PATH, false);
        // Clearing drops the failed attempts, so received counts only the retry. That is the Java
        // report zip first, then the native log, each body being a zip with a crash.log entry.
        server.clear();
        service.onHandleIntent(intent);
        List<Received> got = server.received(PATH);
        assertEquals(2, got.size());
        assertTrue(got.get(0).query, got.get(0).query.contains("package=" + app.getPackageName()));
        assertTrue(crashLog(got.get(0).body).contains("java.lang.IllegalStateException: sent"));
        assertTrue(crashLog(got.get(1).body).contains("signal 11 (SIGSEGV)"));
        assertFalse(zip.exists() || log.exists());
        assertTrue(CrashPrefs.getUploadTime(app) > 1);
    }

    @Test
    public void installOnSameVersionUploadsPendingReports() throws Exception {
        CrashPrefs.checkVersionChanged(app, app.getPackageName(), 1);
        CrashUtils.writeBytes(new byte[]{7}, new File(CrashFiles.getHeraDir(app), System.currentTimeMillis() + ".zip"));
        install();
        // Idling the main looper runs work posted with a delay of up to five seconds. The body is
        // then awaited for up to 10 s and must equal the zip's raw bytes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertArrayEquals(new byte[]{7}, server.await(PATH, 1, 10000).get(0).body);
    }

    /**
     * Returns the crash.log entry's text, or an empty string when the zip has none, so a missing
     * entry fails the contains checks instead of throwing.
     */
    private static String crashLog(byte[] zip) throws Exception {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            if (entry.getName().equals("crash.log")) {
                return new String(CrashUtils.readBytes(in));
            }
        }
        return "";
    }
}
