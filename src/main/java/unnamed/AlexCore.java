package unnamed;


import android.content.Context;
import android.os.Bundle;

public class AlexCore {
    public static BaseConfig getConfig() {
        return null;
    }

    public static Context getContext() {
        return null;
    }

    public static IAlexService getService(Context context) {
        return null;
    }

    public static long getValue(UploadThreshold threshold) {
        return 0;
    }

    public static boolean isEnabled(UploadThreshold threshold) {
        return false;
    }

    public static void notifyState(int state) {
    }

    public static void onFirstEvent() {
    }

    public static void reportBundle(Bundle bundle) {
    }
}
