package unnamed;


import android.content.Context;

public class CrashInfoCollector extends CrashPlugin {
    public interface AppInfoProvider {
        String getPackageName();

        String getExtraInfo();

        String getExtraData();

        String getReportId();
    }

    public CrashInfoCollector(Context context, AppInfoProvider provider) {
    }

    public void collect(CrashReport report, Thread thread, Throwable ex) {
    }
}
