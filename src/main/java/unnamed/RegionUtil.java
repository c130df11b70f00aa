package unnamed;


import android.content.Context;

public class RegionUtil {
    public static String getCountryCode(Context context) {
        return null;
    }

    public static String getRegionCode(Context context) {
        return null;
    }

    public static boolean isEuropeanRegion(String countryCode) {
        return false;
    }
}
