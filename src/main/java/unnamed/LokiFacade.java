/*
 * Public entry point: each static method forwards to LokiCore or EventTracker. BundleCallback lets
 * callers add values to a result Bundle by filling a fresh Bundle that is then copied key by key.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

public class LokiFacade {

    public static void init(Application application) {
        LokiCore.initialize(application);
    }

    public static void initWithConfig(Application application, Class<? extends BaseConfig> config) {
        LokiCore.initializeWithConfig(application, config);
    }

    public static void registerCallback(BundleCallback callback) {
        LokiCore.registerCallback(callback);
    }

    public static EventTracker getDefaultTracker() {
        return EventTracker.getDefault();
    }

    public static EventTracker getTracker(@NonNull String tag) {
        return EventTracker.getInstance(tag);
    }

    public static boolean isInitialized() {
        return LokiCore.isInitialized();
    }

    public enum StartMode {
        AUTO,
        EXPLICIT_ONLY,
    }

    public static abstract class BundleCallback extends AlexCallback.AlexCallbackStub {
        @Override
        public final void onResult(Bundle result) {
            // onResult is final, so subclasses contribute only through fillBundle. Every key they
            // put is passed, with its value, the result and the filled Bundle, to
            // BundleValues.copyValue.
            Bundle filled = new Bundle();
            fillBundle(filled);

            for (String key : filled.keySet()) {
                BundleValues.copyValue(key, filled.get(key), result, filled);
            }
        }

        public abstract void fillBundle(Bundle bundle);
    }
}
