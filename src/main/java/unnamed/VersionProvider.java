/*
 * Reads the app's own PackageInfo for its version code and its install and update times, each
 * falling back to 0 when the package manager cannot find the package; the region comes from the
 * default locale instead.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The app's own package facts, 0 where the lookup fails.
 */
public class VersionProvider {
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * The country that the device's locale names.
     */
    public static String getDeviceRegion(Context context) {
        // The context is not consulted: the result is the default locale's country code, which can
        // be empty.
        return Locale.getDefault().getCountry();
    }

    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.firstInstallTime : 0;
    }

    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.lastUpdateTime : 0;
    }

    /**
     * Looks the app up by its own package name with flags 0; a NameNotFoundException becomes null,
     * which the callers above turn into 0.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
