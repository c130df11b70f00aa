package unnamed;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.hera.crash.upload.UploadBean;

/**
 * Uploads the reports that are pending in this process, unless a crash report of its own went
 * to the crash service first.
 */
public class ReportScheduler {
    private final Context context;
    private final UpdateSettings config;
    private volatile boolean reportSent;

    public ReportScheduler(Context context, UpdateSettings config) {
        this.context = context;
        this.config = config;
    }

    public void scheduleUpload(long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reportSent || (config.isWifiOnly() && !CrashActivities.isUnmetered(context))) {
                    return;
                }
                final UploadBean bean = CrashHandler.buildUploadBean(CrashUtils.ReportMode.NORMAL, null, config);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CrashActivities.upload(context, bean);
                    }
                }, "hera_upload").start();
            }
        }, delayMs);
    }

    /**
     * The crash service has this process's report and uploads what is pending itself.
     */
    public void notifyReportSent() {
        reportSent = true;
    }
}
