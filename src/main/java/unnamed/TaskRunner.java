package unnamed;


import bolts.Continuation;

public class TaskRunner {
    public static void runDelayed(long delayMs, Continuation<Void, Void> continuation) {
    }
}
