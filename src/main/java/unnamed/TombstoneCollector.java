package unnamed;


public class TombstoneCollector extends CrashPlugin {
    public void collect(CrashReport report, Thread thread, Throwable ex) {
    }
}
