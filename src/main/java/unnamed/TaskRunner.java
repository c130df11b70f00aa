package unnamed;


import bolts.Continuation;
import bolts.Task;

public class TaskRunner {
    /**
     * Runs continuation on a background thread after delayMs.
     */
    public static void runDelayed(long delayMs, Continuation<Void, Void> continuation) {
        Task.delay(delayMs).continueWith(continuation);
    }
}
