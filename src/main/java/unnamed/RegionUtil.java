/*
 * Finds the device's country code, trying the SIM, then the network, then the default locale, and
 * checks codes against a fixed European set.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The device's country, from what the device tells: the SIM, else the network, else the locale.
 */
public class RegionUtil {
    /**
     * The countries of the European Economic Area, Switzerland and the United Kingdom.
     */
    private static final Set<String> EUROPEAN_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "CH", "GB"));

    public static String getCountryCode(Context context) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            // An empty SIM country, as on a device without a SIM, falls through to the network's
            // country.
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the case change the same under every default locale; e.g. "de" becomes
        // "DE". An empty locale country gives "".
        return country.toUpperCase(Locale.US);
    }

    public static String getRegionCode(Context context) {
        // Same value as getCountryCode.
        return getCountryCode(context);
    }

    public static boolean isEuropeanRegion(String countryCode) {
        // Null gives false. The input is upper-cased first, so "gb" and "GB" both match.
        return countryCode != null && EUROPEAN_COUNTRIES.contains(countryCode.toUpperCase(Locale.US));
    }
}
