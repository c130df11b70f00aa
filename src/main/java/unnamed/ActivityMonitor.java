package unnamed;


public class ActivityMonitor {
    /**
     * Readies activity tracking: sets the resume-time baseline that the tracker measures use time
     * from, as ActivityLifecycleTracker.register does.
     */
    public static void init() {
        ActivityLifecycleTracker.markResumeTime();
    }
}
