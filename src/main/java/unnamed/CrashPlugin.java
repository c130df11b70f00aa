package unnamed;


/**
 * A part of crash handling: it may decide what happens to a crash, add to its report, and hear
 * when the report is on its way.
 */
public abstract class CrashPlugin {
    public enum Action {
        CONTINUE,
        SKIP,
        EXIT,
    }

    public Action onException(Thread thread, Throwable ex) {
        return Action.CONTINUE;
    }

    public void handle(CrashReport report, Thread thread, Throwable ex) {
        collect(report, thread, ex);
    }

    /**
     * Adds this plugin's part to the report; CrashLogCleaner also calls it for native reports.
     */
    public void collect(CrashReport report, Thread thread, Throwable ex) {
    }

    public void onStart() {
    }
}
