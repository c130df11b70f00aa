package unnamed;


import android.content.Context;

public class VersionProvider {
    public static int getVersionCode(Context context) {
        return 0;
    }

    public static String getDeviceRegion(Context context) {
        return null;
    }

    public static long getFirstInstallTime(Context context) {
        return 0;
    }

    public static long getLastUpdateTime(Context context) {
        return 0;
    }
}
