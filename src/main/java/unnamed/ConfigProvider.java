/*
 * Looks up the SIM country code through the telephony service of the context that CloudConfig
 * holds.
 */
package unnamed;


import android.content.Context;
import android.telephony.TelephonyManager;

public class ConfigProvider {
    /**
     * The country of the device's SIM card, "" without one.
     */
    public String getRegion() {
        TelephonyManager manager = (TelephonyManager) CloudConfig.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager != null ? manager.getSimCountryIso() : null;
        // Both a missing service and a null country give "" rather than null.
        return country != null ? country : "";
    }
}
