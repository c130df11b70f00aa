/*
 * Adds an activity lifecycle callback to the application that acts only in onActivityStarted.
 * There it removes itself and calls the listener, so the listener fires once per register call.
 */
package unnamed;


import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the listener when the process starts its first activity.
 */
public class ProcessHooks {
    public interface Listener {
        void onProcessStarted();
    }

    public static void register(final Listener listener) {
        // The cast requires CloudConfig's context to be the Application itself; any other context
        // throws ClassCastException.
        final Application application = (Application) CloudConfig.getContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Removing the callback before calling the listener keeps activities the listener
                // starts from firing it again. If an activity has already started before register
                // runs, the listener waits for the next start.
                application.unregisterActivityLifecycleCallbacks(this);
                listener.onProcessStarted();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
