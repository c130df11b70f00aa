package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;

public class EventDispatcher {
    private static EventLogger logger;
    private static boolean firstCheck = true;

    public static void logEvent(String event) {
        if (isLoggerAvailable() && logger != null) {
            Bundle params = appendCommonParams((Bundle) null);
            logger.logEvent(event, params);
        }

    }

    public static void logEvent(String event, Bundle params) {
        if (isLoggerAvailable() && logger != null) {
            appendCommonParams(params);
            logger.logEvent(event, params);
        }
    }

    private static boolean isLoggerAvailable() {
        if (logger == null) {
            if (firstCheck) {
                firstCheck = false;
                try {
                    Object obj;
                    obj = Class.forName("org.firebasewrapper.analytics.FirebaseLogger").newInstance();
                    if (!(obj instanceof EventLogger)) {
                        throw new IllegalStateException("IFbLogger should be implemented. ");
                    }
                    logger = (EventLogger) obj;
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
        BaseConfig provider = AlexCore.getConfig();
        if (params == null) {
            params = new Bundle();
        }

        params.putInt("", VersionProvider.getVersionCode(AlexCore.getContext()));
        params.putString("", provider.getAppId());
        params.putInt("network_type", NetworkUtil.getNetworkType(AlexCore.getContext()));
        params.putLong("event_time", System.currentTimeMillis());
        return params;
    }
}
