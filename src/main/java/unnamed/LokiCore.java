package unnamed;


import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * Sets the SDK up and hands the trackers' calls to the Alex service.
 */
public class LokiCore {
    private static final String TAG = "LokiCore";
    private static volatile Context context;
    private static volatile boolean initialized;

    /**
     * Takes the application; each call (each process start) replaces the one before.
     */
    public static void initialize(Application application) {
        context = application;
    }

    public static void initializeWithConfig(Application application, Class<? extends BaseConfig> config) {
        context = application;
        try {
            AlexCore.init(config.newInstance());
            initialized = true;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + config, e);
        }
    }

    public static void registerCallback(AlexCallback callback) {
        try {
            AlexCore.getService(context).registerCallback(callback);
        } catch (RemoteException e) {
            Log.w(TAG, e);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Hands one event of the tracker tagged tag to the service: at once when flush is set, else
     * into the batch. session is one of AlexEngine's SESSION_ modes.
     */
    static void logEvent(String tag, int event, Bundle extra, int session, boolean flush) {
        IAlexService service = AlexCore.getService(context);
        long time = System.currentTimeMillis();
        try {
            if (flush) {
                service.logRealtimeEvent(tag, event, extra, session, 0, time, false, false);
            } else {
                service.logEvent(tag, event, extra, session, 0, time, false, false);
            }
        } catch (RemoteException e) {
            Log.w(TAG, e);
        }
    }

    static void startSession(String session) {
        try {
            AlexCore.getService(context).startSession(session);
        } catch (RemoteException e) {
            Log.w(TAG, e);
        }
    }
}
