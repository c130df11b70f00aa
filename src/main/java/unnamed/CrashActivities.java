package unnamed;


import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;

import org.hera.crash.upload.UploadBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * The components of the "org.hera.crash" process that keep and upload crash reports.
 */
public class CrashActivities {
    static final String EXTRA_BEAN = "upload_bean";
    static final String EXTRA_WIFI_ONLY = "wifi_only";

    public static Class<?> getUploadActivity() {
        return UploadActivity.class;
    }

    public static Class<?> getCrashService() {
        return CrashService.class;
    }

    /**
     * Takes the bean of a crash, keeps its report as a zip in hera/, trims old reports and logs,
     * and uploads what is pending (in wifi-only mode only over an unmetered network).
     */
    public static class CrashService extends IntentService {
        public CrashService() {
            super("hera_crash_service");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            UploadBean bean = intent != null ? (UploadBean) intent.getSerializableExtra(EXTRA_BEAN) : null;
            if (bean == null) {
                return;
            }
            if (bean.report != null) {
                CrashLogCleaner.writeReport(this, bean.report, CrashFiles.getZipFile(this, bean.report.getDir()));
            }
            CrashLogCleaner.trimZipFiles(this);
            CrashLogCleaner.trimLogFiles(this);
            if (!intent.getBooleanExtra(EXTRA_WIFI_ONLY, false) || isUnmetered(this)) {
                upload(this, bean);
            }
        }
    }

    /**
     * Started instead of the service in wifi-only mode: hands the bean on with that mode and ends.
     */
    public static class UploadActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent service = new Intent(this, CrashService.class);
            service.putExtra(EXTRA_BEAN, getIntent().getSerializableExtra(EXTRA_BEAN));
            service.putExtra(EXTRA_WIFI_ONLY, true);
            startService(service);
            finish();
        }
    }

    static boolean isUnmetered(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && !cm.isActiveNetworkMetered();
    }

    /**
     * Sends each pending zip and each native log with the bean's fields to the bean's URL and
     * deletes what went out; when nothing failed, saves the upload time and cleans up by it.
     * Blocks: call it off the main thread.
     */
    static void upload(Context context, UploadBean bean) {
        boolean failed = false;
        for (File zip : CrashLogCleaner.listZipFiles(context)) {
            try {
                if (send(bean, CrashUtils.readBytes(new FileInputStream(zip)))) {
                    zip.delete();
                    continue;
                }
            } catch (IOException ignored) {

            }
            failed = true;
        }
        Iterator<RawCrashData> logs = CrashLogCleaner.reportIterator(context, bean);
        while (logs.hasNext()) {
            RawCrashData data = logs.next();
            if (data == null || send(bean, data.dataBytes)) {
                logs.remove();
            } else {
                failed = true;
            }
        }
        if (!failed) {
            CrashPrefs.saveUploadTime(context, System.currentTimeMillis());
            CrashFiles.cleanByUploadTime(context);
        }
    }

    private static boolean send(UploadBean bean, byte[] data) {
        HttpURLConnection connection = null;
        try {
            Uri.Builder url = Uri.parse(bean.url).buildUpon();
            String[] fields = {"package", bean.packageName, "version_name", bean.versionName,
                    "version_code", bean.versionCode, "signature", bean.signature,
                    "extra_info", bean.extraInfo, "extra_data", bean.extraData};
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] != null) {
                    url.appendQueryParameter(fields[i], fields[i + 1]);
                }
            }
            connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
