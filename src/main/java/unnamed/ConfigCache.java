package unnamed;


import android.content.Context;

import java.nio.ByteBuffer;

public class ConfigCache {
    public static ByteBuffer load(Context context, String name) {
        return null;
    }

    public static String getString(String key, String defValue) {
        return defValue;
    }

    public static int getInt(String key, int defValue) {
        return defValue;
    }

    public static String getProperty(String config, String key, String defValue) {
        return defValue;
    }

    public static void preloadCache() {
    }

    public static void preloadProperties(String config) {
    }
}
