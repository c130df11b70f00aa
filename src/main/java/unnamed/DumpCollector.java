package unnamed;


import android.content.Context;

public class DumpCollector extends CrashPlugin {
    public DumpCollector(Context context) {
    }

    public void collect(CrashReport report, Thread thread, Throwable ex) {
    }
}
