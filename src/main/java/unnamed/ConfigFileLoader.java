package unnamed;


import android.content.Context;

import java.nio.ByteBuffer;

public class ConfigFileLoader {
    public static ByteBuffer load(Context context, String name) {
        return null;
    }
}
