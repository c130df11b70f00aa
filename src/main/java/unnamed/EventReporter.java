package unnamed;


import android.os.Bundle;

/**
 * Hands the crash handler's own events to the app's event callback, under the "hera" tag.
 */
public class EventReporter {
    public static void reportEvent(UpdateSettings config, int event, Bundle bundle) {
        if (config instanceof ConfigExtras) {
            EventCallback callback = ((ConfigExtras) config).getEventCallback();
            if (callback != null) {
                callback.onEvent(event, "hera", bundle);
            }
        }
    }
}
