/*
 * Reads or creates the per-install id kept under "udid" in the library's preferences and publishes
 * it in UdidHolder.
 */
package unnamed;


import android.content.Context;

import java.util.UUID;

public class ContextInitializer {
    /**
     * Gives UdidHolder this install's id, made the first time.
     */
    public static void initialize(Context context) {
        String udid = PrefsUtil.getString(context, DeviceIdStore.PREFS, "udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            // apply saves the id in the background, so UdidHolder gets the new id without waiting
            // for the write.
            PreferencesUtil.getPreferences(context, DeviceIdStore.PREFS).edit().putString("udid", udid).apply();
        }
        UdidHolder.udid = udid;
    }
}
