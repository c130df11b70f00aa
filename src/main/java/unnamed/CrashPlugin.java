package unnamed;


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
    }

    public void onStart() {
    }
}
