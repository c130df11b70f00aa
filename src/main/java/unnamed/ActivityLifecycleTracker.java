/*
 * Turns activity lifecycle callbacks into analytics reports for the whole application. Start and
 * stop callbacks keep a count of visible activities and sync it with the remote service through
 * reportCount. When the service reports zero, the app is treated as backgrounded: a bundle is sent
 * and either a new-session or a stop event follows. Resume and pause measure foreground use time
 * against the static lastResumeTime, while create and destroy measure live time with liveStartTime
 * and liveActivityCount. Per-activity events pass through shouldTrack, which applies a whitelist
 * or an exclusion list depending on a runtime flag.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;

/**
 * 跟踪Activity的生命周期
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started-but-not-stopped activities. A value of 0 at onActivityStarted marks a
     * return to the foreground and opens a session.
     */
    private AtomicInteger startedCount = new AtomicInteger(0);
    /**
     * Wall-clock time of the last transition to zero visible activities. It starts at 0, so the
     * first such transition sees an interval far above 60000 ms and takes the new-session path.
     */
    private long lastStopTime;
    /**
     * Start time string for each tracked activity, put at start and removed at stop so the stop
     * event can carry the matching start. An untracked activity has no entry, so its stop passes
     * null.
     */
    private HashMap<Activity, String> activityStartTimes = new HashMap<>(20);
    /**
     * Wall-clock start of the current live-time window; 0 means no window is open.
     */
    private AtomicLong liveStartTime = new AtomicLong(0);
    /**
     * Created but not yet destroyed activities, counted while live-time tracking is on. When it
     * falls to 0, onActivityDestroyed closes the window.
     */
    private AtomicInteger liveActivityCount = new AtomicInteger(0);

    /**
     * Canonical class names skipped by shouldTrack, consulted only while the whitelist flag is
     * off.
     */
    private static HashSet<String> excludedActivities = new HashSet<>(10);
    /**
     * Canonical class names tracked by shouldTrack, consulted only while the whitelist flag is on.
     */
    private static HashSet<String> whitelistedActivities = new HashSet<>(10);
    /**
     * Elapsed-realtime of the last resume, shared across instances. onActivityPaused resets it to
     * 0 after use, so 0 there means no resume was seen since the last pause.
     */
    private static AtomicLong lastResumeTime = new AtomicLong(0);
    private static ConcurrentHashMap<String, Long> activityTimestamps = new ConcurrentHashMap<>();


    /**
     * Installs a new tracker on the application and seeds the resume clock, so a pause before any
     * resume still measures from a real start point.
     */
    static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        lastResumeTime.set(SystemClock.elapsedRealtime());
    }

    /**
     * Restarts the use-time clock at the current elapsed realtime, as onActivityResumed does.
     */
    static void markResumeTime() {
        lastResumeTime.set(SystemClock.elapsedRealtime());
    }

    /**
     * Adds activities, by canonical class name, to those tracked while the whitelist is on.
     */
    public synchronized static void addToWhitelist(String... activityNames) {
        // The target is a set, so duplicates collapse. Names must match getCanonicalName exactly;
        // nested classes therefore use the dotted form.
        Collections.addAll(whitelistedActivities, activityNames);
    }

    /**
     * Returns false whenever inner-event upload is off. Otherwise, whitelist mode tracks only
     * listed classes and default mode tracks everything not excluded. An anonymous or local class
     * has a null canonical name, which is never in either set.
     */
    private synchronized static boolean shouldTrack(Activity activity) {
        if (!AlexCore.isEnabled(UploadThreshold.ENABLE_UPLOAD_INNER_EVENT)) {
            return false;
        }

        if (AlexCore.isEnabled(UploadThreshold.ENABLE_ACTIVITY_TRACKER_WHITE_LIST)){
            return whitelistedActivities.contains(activity.getClass().getCanonicalName());
        } else {
            return !excludedActivities.contains(activity.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (shouldTrack(activity)){
            reportCreate(activity);
        }

        // Live time is counted for every activity, whether or not shouldTrack accepts it. This
        // lets the create count balance the decrement in onActivityDestroyed.
        if (AlexCore.isEnabled(UploadThreshold.ENABLE_TRACK_APP_LIVE_TIME)) {
            if (liveStartTime.get() == 0L) {
                liveStartTime.set(System.currentTimeMillis());
            }

            liveActivityCount.incrementAndGet();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first start after the count reaches zero opens a session and notifies core state
        // before the count goes up, so the service then receives 1.
        if (startedCount.get() == 0) {
            AlexReporter.getReporter().startSession("");
            AlexCore.notifyState(2097152);
        }

        // Sends the incremented count to the service; the value it returns is ignored here and
        // only used by onActivityStopped.
        reportCount(startedCount.incrementAndGet());
        if (shouldTrack(activity)) {
            // Kept as a millisecond string so the same value goes to markStart now and later to
            // markEnd when the activity stops.
            String time = "" + System.currentTimeMillis();
            activityStartTimes.put(activity, time);
            reportStart(activity, time);
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {

        if (AlexCore.isEnabled(UploadThreshold.ENABLE_TRACK_APP_USE_TIME)) {
            // The clock is reset even if no channel is known. In that case the resume bundle is
            // simply not sent.
            lastResumeTime.set(SystemClock.elapsedRealtime());

            Bundle bundle = new Bundle();
            bundle.putInt("", 16);
            String channel = ChannelProvider.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                bundle.putString("", channel);
                AlexCore.reportBundle(bundle);
            }
        }

    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (AlexCore.isEnabled(UploadThreshold.ENABLE_TRACK_APP_USE_TIME)) {
            final String channel = ChannelProvider.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                Bundle bundle = new Bundle();
                bundle.putInt("", 32);
                bundle.putString("", channel);
                // Reports the foreground time since the last resume, e.g. resume at elapsed 1000
                // and pause at 4500 gives 3500. If the clock is 0 (a pause with no resume in
                // between), the duration becomes 0 and error code 12 is logged.
                long resume = lastResumeTime.get();
                if (resume == 0L) {
                    resume = SystemClock.elapsedRealtime();
                    lastResumeTime.set(resume);
                    AlexReporter.reportErrorCodeAndLog(12);
                }
                bundle.putLong("", SystemClock.elapsedRealtime() - resume);
                AlexCore.reportBundle(bundle);
                // Clearing the clock lets a second pause without a resume be detected by the check
                // above.
                lastResumeTime.set(0L);
                // The channel is captured as final so the delayed continuation can add it to its
                // own bundle.
                final Continuation<Void, Void> completed = new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("", 8);
                        bundle.putString("", channel);
                        AlexCore.reportBundle(bundle);
                        return null;
                    }
                };

                // The follow-up bundle is sent 1200 ms after the pause, on the task runner rather
                // than on this callback's thread.
                TaskRunner.runDelayed(1200L, completed);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decremented before asking the service, so the service receives the count after this
        // stop.
        int count = startedCount.decrementAndGet();
        String start = activityStartTimes.remove(activity);
        // The service's answer decides whether the app is backgrounded. With no service connected
        // reportCount returns 0; if the remote call fails, it falls back to the local count.
        int countAfter = reportCount(count);
        if (countAfter == 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("", 512);
            AlexCore.reportBundle(bundle);

            long stopTime = System.currentTimeMillis();
            // Gap since the previous background transition. A negative gap (the clock moved back)
            // or one over 60 s takes the duration path; e.g. lastStopTime 0 on the first
            // background always does. Shorter gaps only report a stop.
            long interval = stopTime - lastStopTime;
            if (interval < 0L || interval > 60000L) {
                reportDurationEvent(activity, start, interval);
            } else {
                reportStopEvent(activity, start);
            }
            // Updated only on transitions to zero, so the next gap is measured between
            // backgrounds, not between individual stops.
            lastStopTime = stopTime;
        } else {
            reportStopEvent(activity, start);
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Reports the live window from liveStartTime to now, e.g. start 10000 and destroy at 15000
        // sends start 10000 and end 15000. The window then closes if this was the last activity,
        // or restarts at stopTime so later destroys report spans that don't overlap.
        if (AlexCore.isEnabled(UploadThreshold.ENABLE_TRACK_APP_LIVE_TIME)) {
            String channel = ChannelProvider.getChannel();

            long stopTime = System.currentTimeMillis();
            long start = liveStartTime.get();
            // With no open window, start is taken after stopTime, so delta is at most 0 and no
            // bundle is sent.
            if (start == 0L) {
                start = System.currentTimeMillis();
            }
            long delta = stopTime - start;
            if (delta > 0L) {
                Bundle bundle = new Bundle();
                bundle.putInt("", 256);
                bundle.putString("", channel);
                bundle.putLong("", start);
                bundle.putLong("", stopTime);
                AlexCore.reportBundle(bundle);
            }
            if (liveActivityCount.decrementAndGet() == 0) {
                liveStartTime.set(0l);
            } else {
                liveStartTime.set(stopTime);
            }
        }
    }

    /**
     * Passes the local count and this process id to the service and returns the count the service
     * keeps. Returns 0 when no service is available and the local count if the remote call throws.
     */
    private int reportCount(int count) {
        try {
            IAlexService service = AlexCore.getService(AlexCore.getContext());
            if (service != null) {
                return service.updateActivityCount(count, android.os.Process.myPid());
            }
        } catch (RemoteException e) {
            return count;
        }
        return 0;
    }

    /**
     * A tracked activity logs a stop event under a new session when the interval is out of range.
     * An untracked activity instead sets bit 1 in the notified state. The state always includes 2,
     * 0x40 and STATE_BACKGROUND.
     */
    private void reportDurationEvent(Activity activity, String start, long interval) {
        boolean errorInterval = interval < 0L || interval > 60000L;
        int state = 0;
        if (shouldTrack(activity)) {
            if (errorInterval) {
                reportNewSession(activity, start);
            } else {
                reportStopped(activity, start);
            }
        } else {
            state = 1;
        }
        AlexCore.notifyState(state | 2 | 0x40 | AlexCore.STATE_BACKGROUND);
    }

    private void reportStopEvent(Activity activity, String start) {
        if (shouldTrack(activity)) {
            reportStopped(activity, start);
        }
    }

    /**
     * Simple class name followed by the unsigned CRC32 of the canonical name in decimal, so
     * same-named classes in different packages get different page names. getBytes uses the
     * platform default charset.
     */
    private String buildPageName(Activity activity) {
        CRC32 crc32 = new CRC32();
        crc32.update(activity.getClass().getCanonicalName().getBytes());
        long hash = crc32.getValue();
        return activity.getClass().getSimpleName() + "" + hash;
    }

    /**
     * Logs a creation event with the page name only, with no session or timestamp attached.
     */
    private void reportCreate(Activity activity) {
        Bundle extra = new Bundle();
        extra.putString("", buildPageName(activity));
        AlexReporter.getReporter().log(67262325, extra);
    }


    /**
     * Opens a timed event on the current session, marked with the start string that
     * onActivityStopped later passes back.
     */
    private void reportStart(Activity activity, String start) {
        Bundle extra = new Bundle();
        extra.putString("", buildPageName(activity));
        AlexReporter.getReporter().newEvent().withCurrentSession().markStart(start).log(67261557, extra);
    }

    /**
     * Closes the timed event on the current session, using the start string recorded when the
     * activity started.
     */
    private void reportStopped(Activity activity, String start) {
        Bundle extra = new Bundle();
        extra.putString("", buildPageName(activity));
        AlexReporter.getReporter().newEvent().withCurrentSession().markEnd(start).log(67261813, extra);
    }

    /**
     * Same event id as reportStopped, but the event is attached to a new session instead of the
     * current one.
     */
    private void reportNewSession(Activity activity, String start) {
        Bundle extra = new Bundle();
        extra.putString("", buildPageName(activity));
        AlexReporter.getReporter().newEvent().markEnd(start).withNewSession().log(67261813, extra);
    }

}
