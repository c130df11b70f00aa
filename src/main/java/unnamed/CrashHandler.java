/*
 * Hooks crash handling into the process: install runs once on the main thread and registers the
 * handler as the default handler for uncaught exceptions. It remembers the previous handler and
 * queues startup work on the main looper. That work checks for a version change and schedules
 * uploads, starts the optional native module on a one-thread executor, and runs file cleanup 30 s
 * later. On a crash it stores the crash time, measures crash frequency and lets the plugins vote.
 * It then either builds a report, sends it to an activity or service and copies its logs, or falls
 * back to exiting or delegating, and finally kills the process.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import org.hera.crash.upload.UploadBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Set once by install; the NDK init task reads it from the executor thread.
     */
    @VisibleForTesting
    static CrashHandler instance;
    /**
     * Blocks a second install; install checks it only on the main thread.
     */
    private static boolean installed;
    /**
     * Counts crashes in this process that plugins did not skip; handleCrash uses it to exit on the
     * first frequent crash and delegate on later ones.
     */
    @VisibleForTesting
    int crashCount = 0;

    /**
     * Wall-clock seconds when register ran; stays -1 until then, as does uptimeSec in uptime
     * seconds.
     */
    public static long startTimeSec = -1;
    public static long uptimeSec = -1;

    /**
     * Written on the main looper during startup and read later by the delayed cleanup task.
     */
    public static boolean versionChanged = false;

    private final Context context;
    private List<CrashPlugin> plugins;
    private ReportScheduler reporter;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private UpdateSettings config;

    private CrashHandler(Context context, UpdateSettings config,
                         List<CrashPlugin> plugins) {
        this.context = context;
        this.config = config;
        this.plugins = plugins;
    }

    public static void install(Context context, UpdateSettings config, List<CrashPlugin> plugins) {
        // Does nothing in the process named "org.hera.crash" or when called off the main thread.
        if (isHeraProcess(CrashUtils.getProcessName()) || Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }

        if (installed) {
            return;
        }

        installed = true;
        instance = new CrashHandler(context, config, plugins);
        instance.register();
    }

    private static void onInternalError(Throwable e) {

    }

    public static boolean isHeraProcess(String processName) {
        String pname = processName;
        if (pname == null) {
            pname = CrashUtils.getProcessName();
        }
        // A null processName falls back to the running process name.
        return !TextUtils.isEmpty(pname) && "org.hera.crash".equals(pname);
    }

    static void putReportExtra(Intent intent, CrashUtils.ReportMode mode, CrashReport report,
                               UpdateSettings config) {
        UploadBean bean = buildUploadBean(mode, report, config);
        intent.putExtra(CrashActivities.EXTRA_BEAN, bean);
    }

    /**
     * The version code is sent as a string, and the signature comes from the configured md5 and
     * the report mode.
     */
    static UploadBean buildUploadBean(CrashUtils.ReportMode mode, CrashReport report,
                                      UpdateSettings config) {
        UploadBean bean = new UploadBean();
        bean.url = config.getUrl();
        bean.versionName = config.getVersionName();
        bean.signature = CrashUtils.buildSignature(config.getMd5(), mode);
        bean.packageName = config.getPackageName();
        bean.versionCode = String.valueOf(config.getVersionCode());
        bean.extraInfo = ConfigExtras.getExtraInfo(config);
        bean.extraData = ConfigExtras.getExtraData(config);
        bean.report = report;
        return bean;
    }

    /**
     * Loads the native module by reflection and passes it the ndk_crash path and the process name.
     * If the class is absent, the module is simply not present and this silently does nothing.
     */
    private void initNdk() {
        try {
            Class<?> clazz = Class.forName("org.hera.crash.ndk.HeraCrashNDK");
            Method initMethod = clazz.getDeclaredMethod("init", Context.class, String.class, String.class);
            initMethod.invoke(clazz, context, CrashFiles.getNdkCrashDir(context).getAbsolutePath(),
                    CrashUtils.getProcessName());
        } catch (ClassNotFoundException ignored) {

        } catch (Throwable e) {
            onInternalError(e);
        }
    }

    private void register() {
        startTimeSec = System.currentTimeMillis() / 1000;
        uptimeSec = SystemClock.uptimeMillis() / 1000;

        // The old handler is stored before it is replaced, so handleCrash can still hand crashes
        // on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        reporter = new ReportScheduler(context, config);

        final Handler handler = new Handler(Looper.getMainLooper());
        // Startup work is posted to the main looper so install returns right away.
        handler.post(new Runnable() {
            @Override
            public void run() {
                int versionCode = config.getVersionCode();
                versionChanged = CrashPrefs.checkVersionChanged(context, config.getPackageName(), versionCode);

                // After a version change, now becomes the upload time, and cleanByUploadTime will
                // later drop anything older. Otherwise an upload is scheduled 5000 ms out.
                if (versionChanged) {
                    CrashPrefs.saveUploadTime(context, System.currentTimeMillis());
                } else {
                    reporter.scheduleUpload(5 * 1000);
                }

                // Zero core threads and at most one worker, so the two submitted tasks run one
                // after another and the thread ends after a minute of idleness. The queue of 2
                // holds both tasks.
                final ExecutorService service = new ThreadPoolExecutor(0, 1, 1L,
                        TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(2), new ThreadFactory() {
                    public Thread newThread(@NonNull Runnable r) {
                        Thread t = new Thread(r, "hera_install_thread");
                        t.setDaemon(false);
                        t.setPriority(Thread.MIN_PRIORITY);
                        return t;
                    }
                });

                // Posted again, so NDK init runs after the current startup runnable returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            service.submit(new Runnable() {
                                @Override
                                public void run() {
                                    instance.initNdk();
                                }
                            });
                        } catch (RejectedExecutionException ignored) {

                        }
                    }
                });

                // After 30000 ms, stale cleanup runs, plus a legacy wipe on a version change. The
                // executor is shut down whether the task runs or is rejected.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            service.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CrashFiles.deleteStaleFiles(context);
                                        if (versionChanged) {
                                            CrashFiles.deleteLegacyCrashDirs(context);
                                        }
                                    } catch (Throwable ignored) {

                                    }
                                    service.shutdown();
                                }
                            });
                        } catch (RejectedExecutionException ignored) {
                            service.shutdown();
                        }
                    }
                }, TimeUnit.SECONDS.toMillis(30));
            }
        });
    }

    /**
     * The action defaults to EXIT, so a failure inside handleCrash still ends the process. In
     * silent mode that failure is also sent as an event with the process name and error type.
     */
    public void uncaughtException(Thread thread, Throwable ex) {
        android.util.Log.e("hera.process", "CRASH LOG START...");
        if (thread != null) {
            android.util.Log.e("hera.process", "{" + "STACK_TRACE" + "=" + thread.getId(), ex);
        } else {
            android.util.Log.e("hera.process", "{" + "STACK_TRACE" + "=", ex);
        }

        CrashPlugin.Action action = CrashPlugin.Action.EXIT;
        try {
            action = handleCrash(thread, ex);
        } catch (Throwable e) {
            if (config.isSilent()) {
                try {
                    Bundle logs = new Bundle();
                    logs.putString("name_s", "error");
                    logs.putString("process_s", CrashUtils.getProcessName());
                    logs.putString("type_s", e.getClass().getName());
                    EventReporter.reportEvent(config, 67247477, logs);
                } catch (Throwable ignored) {

                }
            }
        }

        android.util.Log.e("hera.process", "CRASH LOG END...");
        // CONTINUE waits 3000 ms before the kill. SKIP matches no case, so this handler returns
        // without killing.
        switch (action) {
            case EXIT:
                Process.killProcess(Process.myPid());
                break;
            case CONTINUE:
                try {
                    Thread.sleep(3000);
                } catch (Throwable ignored) {

                }
                Process.killProcess(Process.myPid());// have a again, in order to exit process when Thread.sleep throws exception
                break;
            default:
        }
    }

    /**
     * Keeps a per-process count of back-to-back frequent crashes, which resets on any crash that
     * isn't frequent. Events are sent only while the count is at most 10, so the 11th straight
     * frequent crash, with count 11, sends none.
     */
    @VisibleForTesting
    void recordCrashFrequency(long interval, boolean frequent) {
        String process = CrashUtils.getProcessName();
        String prefKey = "crash_frequent_count_" + process;
        int count = CrashPrefs.getIntPref(context, prefKey, 0);
        if (frequent) {
            count++;
        } else {
            count = 0;
        }
        CrashPrefs.putIntPref(context, prefKey, count);
        if (count <= 10) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("process_s", process);
                bundle.putLong("interval_l", interval);
                EventReporter.reportEvent(config, 67301749, bundle);
            } catch (Throwable ignored) {

            }
        }
    }

    @VisibleForTesting
    CrashPlugin.Action handleCrash(Thread thread, Throwable ex) {
        long currentTime = System.currentTimeMillis();
        long lastCrashTime = CrashPrefs.getLongPref(context, CrashPrefs.KEY_LAST_CRASH_TIME, 0L);
        // saveCrashTime commits synchronously, so the time is stored before the process is killed.
        CrashPrefs.saveCrashTime(context, currentTime);
        long interval = currentTime - lastCrashTime;
        boolean frequent = interval <= 10 * 1000;
        recordCrashFrequency(interval, frequent);
        // A plugin that returns EXIT kills the process inside runPlugins.
        CrashPlugin.Action action = runPlugins(thread, ex);
        if (action == CrashPlugin.Action.SKIP) {
            return action;
        }

        crashCount++;

        if (ex != null && !frequent) {
            CrashReport report = buildReport(thread, ex);
            sendReport(report, CrashUtils.ReportMode.NORMAL);
            saveLogFiles(report);
            notifyCrashDone();
            action = CrashPlugin.Action.CONTINUE;
        } else {
            if (crashCount == 1) {
                action = CrashPlugin.Action.EXIT;
            } else {
                // The instanceof check keeps a crash from being passed back into another
                // CrashHandler.
                if (defaultHandler != null && !(defaultHandler instanceof CrashHandler)) {
                    defaultHandler.uncaughtException(thread, ex);
                }
                action = CrashPlugin.Action.SKIP;
            }
        }
        return action;
    }

    /**
     * Copies logcat.txt (when present) and the crash log into crash/<report folder name>/. Every
     * failure is swallowed so the crash path goes on.
     */
    private void saveLogFiles(CrashReport report) {
        try {
            String reportId = report.getDir().getName();
            File crashLogDir = new File(CrashFiles.getCrashDir(context, true), reportId);
            if (crashLogDir.exists() || crashLogDir.mkdir()) {
                try {
                    byte[] logBytes = report.getFiles().getBytes("logcat.txt");
                    if (logBytes != null) {
                        CrashUtils.writeBytes(logBytes, new File(crashLogDir, "logcat.txt"));
                    }
                } catch (Throwable ignored) {

                }

                CrashUtils.writeText(report.getFiles().getCrashLog(), new File(crashLogDir, CrashReport.ReportFiles.CRASH_LOG));

            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Every plugin runs even after one asks to exit, and a plugin that throws counts as CONTINUE.
     * EXIT wins over SKIP because the kill happens after the loop.
     */
    private CrashPlugin.Action runPlugins(Thread thread, Throwable ex) {
        CrashPlugin.Action action;
        boolean shouldExit = false;
        boolean shouldSkip = false;
        for (CrashPlugin plugin : plugins) {
            action = CrashPlugin.Action.CONTINUE;
            try {
                action = plugin.onException(thread, ex);
            } catch (Throwable ignored) {

            }

            switch (action) {
                case EXIT:
                    shouldExit = true;
                    break;
                case SKIP:
                    shouldSkip = true;
                    break;
            }
        }

        if (shouldExit) {
            Process.killProcess(Process.myPid());
        }

        return shouldSkip ? CrashPlugin.Action.SKIP : CrashPlugin.Action.CONTINUE;
    }

    /**
     * Each plugin fills the same new report folder in turn, and a failing plugin doesn't stop the
     * ones after it.
     */
    @VisibleForTesting
    CrashReport buildReport(Thread thread, Throwable ex) {
        CrashReport report = new CrashReport(CrashFiles.createReportDir(context), ex);
        for (CrashPlugin plugin : plugins) {
            try {
                plugin.handle(report, thread, ex);
            } catch (Throwable ignored) {

            }
        }
        return report;
    }

    /**
     * Runs once the report has been sent and saved, calling onStart on every plugin.
     */
    private void notifyCrashDone() {
        for (CrashPlugin plugin : plugins) {
            try {
                plugin.onStart();
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * In Wi-Fi-only mode with a non-silent report, the upload activity is started in a new task,
     * which Android requires when starting from a non-activity context. Otherwise the crash
     * service is started. notifyReportSent runs only if the start did not throw.
     */
    private void sendReport(CrashReport report, CrashUtils.ReportMode mode) {
        final Intent intent;
        if (this.config.isWifiOnly() && mode != CrashUtils.ReportMode.SILENT) {
            intent = new Intent(this.context, CrashActivities.getUploadActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putReportExtra(intent, mode, report, this.config);
            try {
                this.context.startActivity(intent);
                this.reporter.notifyReportSent();
            } catch (Throwable ignored) {

            }
        } else {
            intent = new Intent(this.context, CrashActivities.getCrashService());
            putReportExtra(intent, mode, report, this.config);
            try {
                this.context.startService(intent);
                this.reporter.notifyReportSent();
            } catch (Throwable ignored) {

            }
        }
    }
}
