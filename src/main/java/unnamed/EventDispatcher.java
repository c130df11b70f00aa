/*
 * Passes events to an external EventLogger loaded by reflection on first use, adding app version,
 * app id, network type and event time to each event's parameters. Loading is tried only once. If
 * it fails, every later event is dropped silently.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class EventDispatcher {
    private static EventLogger logger;
    /**
     * Set to false by the first lookup, so a failed load is never retried.
     */
    private static boolean firstCheck = true;

    public static void logEvent(String event) {
        if (isLoggerAvailable() && logger != null) {
            Bundle params = appendCommonParams(null);
            logger.logEvent(event, params);
        }

    }

    public static void logEvent(String event, Bundle params) {
        if (isLoggerAvailable() && logger != null) {
            // The caller's Bundle is changed in place to hold the common parameters before it is
            // logged.
            appendCommonParams(params);
            logger.logEvent(event, params);
        }
    }

    private static boolean isLoggerAvailable() {
        if (logger == null) {
            if (firstCheck) {
                firstCheck = false;
                try {
                    // Built with its no-argument constructor. An instance that is not an
                    // EventLogger is rejected, and that error, like any reflection failure, is
                    // only printed.
                    Object instance = Class.forName("org.firebasewrapper.analytics.FirebaseLogger").newInstance();
                    if (!(instance instanceof EventLogger)) {
                        throw new IllegalStateException("IFbLogger should be implemented. ");
                    }
                    logger = (EventLogger) instance;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return logger != null;
        } else {
            return true;
        }
    }

    @NonNull
    private static Bundle appendCommonParams(Bundle params) {
        BaseConfig config = AlexCore.getConfig();
        if (params == null) {
            params = new Bundle();
        }

        params.putInt("", VersionProvider.getVersionCode(AlexCore.getContext()));
        params.putString("", config.getAppId());
        params.putInt("network_type", NetworkUtil.getNetworkType(AlexCore.getContext()));
        params.putLong("event_time", System.currentTimeMillis());
        return params;
    }
}
