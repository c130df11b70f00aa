package unnamed;


import android.content.Context;

/**
 * The device id that the library keeps, "" until one is kept.
 */
public class DeviceIdStore {
    static final String PREFS = "cloud_pref";

    public static String getDeviceId(Context context) {
        return PrefsUtil.getString(context, PREFS, "did", "");
    }

    static void setDeviceId(Context context, String deviceId) {
        PreferencesUtil.getPreferences(context, PREFS).edit().putString("did", deviceId).apply();
    }
}
