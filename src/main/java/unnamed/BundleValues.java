package unnamed;


import android.os.Bundle;

public class BundleValues {
    /**
     * Puts value under key in dst with the setter of its type; false (and nothing put) for a null
     * or a type without a setter here. src is the Bundle that value comes from.
     */
    public static boolean copyValue(String key, Object value, Bundle dst, Bundle src) {
        if (value instanceof String) {
            dst.putString(key, (String) value);
        } else if (value instanceof Integer) {
            dst.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            dst.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            dst.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            dst.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            dst.putBoolean(key, (Boolean) value);
        } else if (value instanceof String[]) {
            dst.putStringArray(key, (String[]) value);
        } else {
            return false;
        }
        return true;
    }
}
