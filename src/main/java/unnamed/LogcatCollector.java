package unnamed;


public class LogcatCollector extends CrashPlugin {
    public void collect(CrashReport report, Thread thread, Throwable ex) {
    }
}
