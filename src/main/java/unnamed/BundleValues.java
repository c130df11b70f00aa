package unnamed;


import android.os.Bundle;

public class BundleValues {
    public static boolean copyValue(String key, Object value, Bundle dst, Bundle src) {
        return false;
    }
}
