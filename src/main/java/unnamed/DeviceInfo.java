package unnamed;


import android.content.Context;

public class DeviceInfo {
    public static boolean isUcmEnabled(Context context) {
        return false;
    }

    public static String getSoftwareInfo(Context context) {
        return null;
    }

    public static String getSettingsInfo(Context context) {
        return null;
    }
}
