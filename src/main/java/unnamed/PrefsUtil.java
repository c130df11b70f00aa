/*
 * Reads or writes a single value in a named preferences file, passing the default through when the
 * key is missing.
 */
package unnamed;


import android.content.Context;

public class PrefsUtil {
    public static String getString(Context context, String file, String key, String defValue) {
        return PreferencesUtil.getPreferences(context, file).getString(key, defValue);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return PreferencesUtil.getPreferences(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        // apply makes the value visible to reads in this process at once but writes it to disk
        // later.
        PreferencesUtil.getPreferences(context, file).edit().putInt(key, value).apply();
    }
}
