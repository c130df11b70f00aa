package unnamed;


import android.content.Context;

public class DeviceIdStore {
    public static String getDeviceId(Context context) {
        return null;
    }
}
