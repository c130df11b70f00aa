package unnamed;


import android.content.Context;

import java.util.zip.CRC32;

public class SamplingUtil {
    /**
     * True on the devices whose bucket (the CRC32 of the device id, modulo range) lies in
     * [from, to), so the same devices are always the sampled ones.
     */
    public static boolean shouldSample(Context context, int from, int to, int range) {
        CRC32 crc = new CRC32();
        crc.update(DeviceIdStore.getDeviceId(context).getBytes(Encodings.DEFAULT));
        long bucket = crc.getValue() % range;
        return bucket >= from && bucket < to;
    }
}
