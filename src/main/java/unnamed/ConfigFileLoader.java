package unnamed;


import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads a config file bundled in the app's assets.
 */
public class ConfigFileLoader {
    /**
     * The asset's bytes, or null when the app does not bundle it.
     */
    public static ByteBuffer load(Context context, String name) {
        try {
            return ByteBuffer.wrap(CrashUtils.readBytes(context.getAssets().open(name)));
        } catch (IOException e) {
            return null;
        }
    }
}
