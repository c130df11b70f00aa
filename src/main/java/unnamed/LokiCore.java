package unnamed;


import android.app.Application;
import android.content.Context;

public class LokiCore {
    public static void initialize(Application application) {
    }

    public static void initializeWithConfig(Application application, Class<? extends BaseConfig> config) {
    }

    public static void registerCallback(AlexCallback callback) {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static Context getContext() {
        return null;
    }
}
