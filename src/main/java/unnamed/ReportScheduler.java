package unnamed;


import android.content.Context;

public class ReportScheduler {
    public ReportScheduler(Context context, UpdateSettings config) {
    }

    public void scheduleUpload(long delayMs) {
    }

    public void notifyReportSent() {
    }
}
