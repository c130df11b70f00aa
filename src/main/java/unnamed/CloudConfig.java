package unnamed;


import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cloud library knows of the app, given by init. The app id is the package; the device
 * id is the one DeviceIdStore keeps (the device's ANDROID_ID when it gives one); the app has no
 * secret, channel, ad tag or tags of its own, so these are empty.
 */
public class CloudConfig {
    public interface Callback {
        void onResult(String key);
    }

    private static Context context;
    private static int versionCode;
    private static String versionName;
    private static boolean testEnvironment;
    private static String packageName;
    private static boolean mainProcess;
    private static String deviceId;

    public static void init(Context context, int versionCode, String versionName, boolean testEnvironment,
                            String packageName) {
        CloudConfig.context = context.getApplicationContext();
        CloudConfig.versionCode = versionCode;
        CloudConfig.versionName = versionName;
        CloudConfig.testEnvironment = testEnvironment;
        CloudConfig.packageName = packageName;
        mainProcess = packageName.equals(CrashUtils.getProcessName());
        String id = DeviceIdStore.getDeviceId(CloudConfig.context);
        deviceId = TextUtils.isEmpty(id) ? DeviceIdGenerator.generate(CloudConfig.context, getAdTag(), null) : id;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return packageName;
    }

    public static String getSecret() {
        return "";
    }

    public static List<String> getExtraKeys() {
        return new ArrayList<>();
    }

    public static int getAppVersionCode() {
        return versionCode;
    }

    public static String getAppVersionName() {
        return versionName;
    }

    public static String getChannel() {
        return "";
    }

    public static boolean isTestEnvironment() {
        return testEnvironment;
    }

    public static String getAdTag() {
        return "";
    }

    public static List<String> getTagList() {
        return new ArrayList<>();
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    /**
     * The addresses that the app gave CloudLibrary.init.
     */
    public static org.cloud.library.UrlConfig getConfig() {
        return CloudBootstrap.getService().getConfig();
    }

    /**
     * Logs the event into the Loki tracker of tag.
     */
    public static void logEvent(String tag, int event, Bundle bundle) {
        LokiFacade.getTracker(tag).logEvent(event, bundle);
    }

    /**
     * Has callback hear of the given keys, or of every key when none is given.
     */
    public static void registerListener(Callback callback, String... keys) {
        UsageBridge.getListener().registerCallback(callback, keys);
    }
}
