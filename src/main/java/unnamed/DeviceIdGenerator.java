package unnamed;


import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdGenerator {
    /**
     * The device's ANDROID_ID, or a random id when the device gives none; it is kept in
     * DeviceIdStore. The ad tag and extra take no part in it.
     */
    public static String generate(Context context, String adTag, String extra) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        DeviceIdStore.setDeviceId(context, id);
        return id;
    }
}
