package unnamed;


import android.content.Context;

public class VpnDetector {
    public static boolean isVpnActive(Context context) {
        return false;
    }
}
