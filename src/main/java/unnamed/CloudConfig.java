package unnamed;


import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class CloudConfig {
    public interface Callback {
        void onResult(String key);
    }

    public static void init(Context context, int versionCode, String versionName, boolean testEnvironment,
                            String packageName) {
    }

    public static Context getContext() {
        return null;
    }

    public static String getAppId() {
        return null;
    }

    public static String getSecret() {
        return null;
    }

    public static List<String> getExtraKeys() {
        return null;
    }

    public static int getAppVersionCode() {
        return 0;
    }

    public static String getChannel() {
        return null;
    }

    public static boolean isTestEnvironment() {
        return false;
    }

    public static String getAdTag() {
        return null;
    }

    public static List<String> getTagList() {
        return null;
    }

    public static String getDeviceId() {
        return null;
    }

    public static boolean isMainProcess() {
        return false;
    }

    public static org.cloud.library.UrlConfig getConfig() {
        return null;
    }

    public static void logEvent(String tag, int event, Bundle bundle) {
    }

    public static void registerListener(Callback callback, String... keys) {
    }
}
