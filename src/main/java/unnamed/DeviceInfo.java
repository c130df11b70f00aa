package unnamed;


import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {
    /**
     * Whether USB debugging is switched on.
     */
    public static boolean isUcmEnabled(Context context) {
        return getGlobal(context, Settings.Global.ADB_ENABLED) != 0;
    }

    /**
     * The build that the device runs.
     */
    public static String getSoftwareInfo(Context context) {
        return Build.FINGERPRINT;
    }

    /**
     * The device's developer-options and automatic-time switches.
     */
    public static String getSettingsInfo(Context context) {
        return "dev=" + getGlobal(context, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED)
                + ";auto_time=" + getGlobal(context, Settings.Global.AUTO_TIME);
    }

    private static int getGlobal(Context context, String name) {
        return Settings.Global.getInt(context.getContentResolver(), name, 0);
    }
}
