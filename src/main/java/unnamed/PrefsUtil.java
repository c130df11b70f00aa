package unnamed;


import android.content.Context;

public class PrefsUtil {
    public static String getString(Context context, String file, String key, String defValue) {
        return defValue;
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return defValue;
    }

    public static void putInt(Context context, String file, String key, int value) {
    }
}
