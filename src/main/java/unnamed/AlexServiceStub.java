/*
 * Server side of the analytics service binder, passing each call on to the AlexEngine singleton.
 * Event, session, page, callback, bundle and enable/debug setters are dropped while the
 * ENABLE_ALEX switch is off. Config reads and writes, session count, isEnabled and isDebug always
 * reach their targets. logEvent also fires AlexCore.onFirstEvent once, the first time it finds the
 * engine ready, unless startSession came first.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

class AlexServiceStub extends IAlexService.Stub {

    private AlexEngine implementation;
    /**
     * Static, so the first-event callback fires at most once per process, however many stubs
     * exist.
     */
    private static final AtomicBoolean isFirstEvent = new AtomicBoolean(true);

    AlexServiceStub() {
        this.implementation = AlexEngine.getInstance();
    }

    @Override
    public void startSession(String session) {
        // Cleared even when the switch is off, so a session start before any event suppresses the
        // first-event callback.
        isFirstEvent.set(false);
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.startSession(session, getCallingPid());
        }
    }

    @Override
    public void logEvent(String tag, int event, Bundle extra, int sessionMode, int priority, long time,
                         boolean enhance, boolean batch) {

        if (isFirstEvent.get()) {
            // The plain get avoids a compare-and-set on every event, and the compare-and-set lets
            // only one concurrent caller win. If the engine is not ready yet, later events try
            // again.
            if (implementation.isReady() && isFirstEvent.compareAndSet(true, false)) {
                AlexCore.onFirstEvent();
            }
        }

        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.logEvent(tag, event, extra, sessionMode, priority, time, enhance, batch);
        }
    }

    @Override
    public void logRealtimeEvent(String tag, int event, Bundle extra, int sessionMode, int priority, long time,
                                 boolean enhance, boolean batch) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.logRealtimeEvent(tag, event, extra, sessionMode, priority, time, enhance, batch);
        }
    }

    @Override
    public void startPage(String page) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.startPage(page);
        }
    }

    @Override
    public void endPage(String page) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.endPage(page);
        }
    }

    @Override
    public int updateActivityCount(int count, int pid) {
        // The engine takes pid first. Returning 0 while switched off makes
        // ActivityLifecycleTracker treat every stop as a transition to the background.
        return UploadThreshold.ENABLE_ALEX.isOn() ? implementation.updateActivityCount(pid, count) : 0;
    }

    @Override
    public int getSessionCount() {
        return implementation.getSessionCount();
    }

    @Override
    public void registerCallback(AlexCallback callback) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.registerCallback(callback);
        }
    }

    @Override
    public void unregisterCallback(AlexCallback callback) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.unregisterCallback(callback);
        }
    }

    @Override
    public void reportBundle(Bundle bundle) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            this.implementation.reportBundle(bundle);
        }

    }

    @Override
    public void setConfigValue(int index, int value) {
        // Config changes apply regardless of ENABLE_ALEX, so thresholds can be set while the
        // service is off.
        ThresholdHelper.setThresholdByIndex(index, value);
    }

    @Override
    public long getConfigLong(int thresholdIndex) {
        return ThresholdHelper.getThresholdByIndex(thresholdIndex);
    }

    @Override
    public boolean getConfigFlag(int thresholdIndex) {
        return ThresholdHelper.isThresholdEnabledByIndex(thresholdIndex);
    }

    @Override
    public boolean isEnabled() {
        return implementation.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.setEnabled(enabled);
        }
    }

    @Override
    public boolean isDebug() {
        return implementation.isDebug();
    }

    @Override
    public void setDebug(boolean enabled) {
        if (UploadThreshold.ENABLE_ALEX.isOn()) {
            implementation.setDebug(enabled);
        }
    }
}
