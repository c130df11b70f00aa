package unnamed;


import android.content.Context;

public class DeviceIdGenerator {
    public static String generate(Context context, String adTag, String extra) {
        return null;
    }
}
