package unnamed;


import android.content.Context;
import android.os.Bundle;

/**
 * Holds the config and the local Alex service that the trackers reach through LokiCore.
 */
public class AlexCore {
    /** The state bit that the activity tracker sets when the app has left the foreground. */
    static final int STATE_BACKGROUND = 0x100000;
    private static volatile BaseConfig config;
    private static AlexServiceStub service;

    /**
     * Sets the config, loads the kept thresholds and switches the engine as the config says.
     */
    static void init(BaseConfig baseConfig) {
        config = baseConfig;
        UploadThreshold.loadThresholds();
        getStub().setEnabled(baseConfig.isEnabled());
    }

    public static BaseConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return LokiCore.getContext();
    }

    /**
     * The service runs in this process: context is not needed to reach it.
     */
    public static IAlexService getService(Context context) {
        return getStub();
    }

    private static synchronized AlexServiceStub getStub() {
        if (service == null) {
            service = new AlexServiceStub();
        }
        return service;
    }

    public static long getValue(UploadThreshold threshold) {
        return threshold.getEffectiveValue();
    }

    public static boolean isEnabled(UploadThreshold threshold) {
        return threshold.isOn();
    }

    /**
     * When the app leaves the foreground, what is queued is sent.
     */
    public static void notifyState(int state) {
        if ((state & STATE_BACKGROUND) != 0) {
            AlexEngine.getInstance().upload();
        }
    }

    /**
     * The first event of a process in which no activity has started a session starts one.
     */
    public static void onFirstEvent() {
        getStub().startSession("");
    }

    public static void reportBundle(Bundle bundle) {
        getStub().reportBundle(bundle);
    }
}
