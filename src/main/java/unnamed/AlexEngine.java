package unnamed;


import android.os.Bundle;

class AlexEngine {
    static AlexEngine getInstance() {
        return null;
    }

    boolean isReady() {
        return false;
    }

    void startSession(String session, int pid) {
    }

    void logEvent(String name, int category, Bundle extra, int status, int priority, long dataVolume,
                  boolean enhance, boolean batch) {
    }

    void logRealtimeEvent(String name, int category, Bundle extra, int status, int priority, long dataVolume,
                          boolean enhance, boolean batch) {
    }

    void startPage(String page) {
    }

    void endPage(String page) {
    }

    int updateActivityCount(int pid, int count) {
        return 0;
    }

    int getSessionCount() {
        return 0;
    }

    void registerCallback(AlexCallback callback) {
    }

    void unregisterCallback(AlexCallback callback) {
    }

    void reportBundle(Bundle bundle) {
    }

    boolean isEnabled() {
        return false;
    }

    void setEnabled(boolean enabled) {
    }

    boolean isDebug() {
        return false;
    }

    void setDebug(boolean debug) {
    }
}
