/*
 * Stand-in for the analytics agent (an AAR that Maven cannot put on a class path): a small
 * working replacement that starts a session with the app's key, tells the listener, and records
 * each event with its parameters in the log under the tag "mb".
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public final class mb {
    private static final String TAG = "mb";
    private static String sessionKey;

    public static void a(String event) {
        a(event, Collections.<String, String>emptyMap());
    }

    public static void a(String event, boolean timed) {
        record(event, Collections.<String, String>emptyMap(), timed);
    }

    public static void a(String event, Map<String, String> params) {
        record(event, params, false);
    }

    private static void record(String event, Map<String, String> params, boolean timed) {
        if (sessionKey == null) {
            Log.w(TAG, "no session, event dropped: " + event);
            return;
        }
        Log.i(TAG, "event " + event + (timed ? " timed " : " ") + new TreeMap<>(params));
    }

    /** The agent's builder: settings, a listener, then a session started with the key. */
    public static final class a {
        private boolean logEnabled;
        private boolean crashReporting;
        private mc listener;

        public a b(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public a a(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        public a a(mc listener) {
            this.listener = listener;
            return this;
        }

        public void a(Context context, String key) {
            if (key == null || key.isEmpty()) {
                Log.e(TAG, "no key, no session");
                return;
            }
            sessionKey = key;
            Log.i(TAG, "session started for " + context.getPackageName() + " with key " + key
                    + " (log " + logEnabled + ", crash reporting " + crashReporting + ")");
            if (listener != null) {
                listener.onSessionStarted();
            }
        }
    }
}
