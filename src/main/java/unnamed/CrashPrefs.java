/*
 * Wraps one SharedPreferences file, "c_g_s", that holds crash counts, the last crash time, the
 * upload time, privacy consent and stored app versions. Most writes use apply, which saves in the
 * background. Crash time, upload time and privacy consent use commit, which blocks until the write
 * is done. checkVersionChanged compares the stored version code with the current one and keeps the
 * previous values under separate keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class CrashPrefs {
    private static final String G_SHARED_PREF = "c_g_s";
    private static final String KEY_CRASH_COUNT = "cc";
    /**
     * Package-private so CrashHandler can read it through getLongPref.
     */
    static final String KEY_LAST_CRASH_TIME = "l_crash_time";

    /**
     * Read, add and write are separate steps, so two calls at once can lose an increment.
     */
    public static void incrementCrashCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                G_SHARED_PREF, Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt(KEY_CRASH_COUNT, 0);
        count += 1;
        sharedPreferences.edit().putInt(KEY_CRASH_COUNT, count).apply();
    }

    public static void resetCrashCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                G_SHARED_PREF, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(KEY_CRASH_COUNT).apply();
    }

    public static int getCrashCount(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                G_SHARED_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(KEY_CRASH_COUNT, 0);
    }

    public static String getStringPref(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static void putIntPref(Context context, String key, int value) {
        context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defVal) {
        return context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE)
                .getInt(key, defVal);
    }

    public static void putLongPref(Context context, String key, long value) {
        context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE)
                .edit().putLong(key, value).apply();
    }

    public static long getLongPref(Context context, String key, long defVal) {
        return context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE)
                .getLong(key, defVal);
    }

    /**
     * commit rather than apply, because uncaughtException kills the process right after this is
     * called.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveCrashTime(Context context, long time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                G_SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_LAST_CRASH_TIME, time);
        editor.commit();
    }


    private static final String KEY_UPLOAD_TIME = "u_g_t";

    public static void saveUploadTime(Context context, long time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                G_SHARED_PREF, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_UPLOAD_TIME, time);
        editor.commit();
    }

    /**
     * Gives 0 when never saved, which cleanByUploadTime treats as nothing to clean.
     */
    public static long getUploadTime(Context context) {
        return getLongPref(context, KEY_UPLOAD_TIME, 0L);
    }

    private static final String KEY_PRIVACY_AGREED = "hera_privacy_agree";

    public static boolean isPrivacyAgreed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(G_SHARED_PREF,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_PRIVACY_AGREED, false);
    }

    @SuppressLint("ApplySharedPref")
    public static void setPrivacyAgreed(Context context, boolean agree) {
        context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_PRIVACY_AGREED, agree).commit();
    }

    /**
     * Only the version code is compared. The first run stores the passed values and returns true.
     * A different code moves the old values to "l_a_v"/"l_a_v_c" and returns true; for example,
     * stored 5 and passed 6 leaves l_a_v_c at 5. The same code returns false.
     */
    public static boolean checkVersionChanged(Context context, String versionName, int versionCode) {
        boolean versionChanged = true;
        SharedPreferences preferences = context.getSharedPreferences(G_SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        String appVersionName = preferences.getString("a_v", null);
        if (TextUtils.isEmpty(appVersionName)) {
            editor.putString("a_v", versionName);
            editor.putInt("a_v_c", versionCode);
        } else {
            int appVersionCode = preferences.getInt("a_v_c", -1);
            if (versionCode != appVersionCode) {
                editor.putString("a_v", versionName);
                editor.putInt("a_v_c", versionCode);
                editor.putString("l_a_v", appVersionName);
                editor.putInt("l_a_v_c", appVersionCode);
            } else {
                versionChanged = false;
            }
        }
        editor.apply();
        return versionChanged;
    }
}
