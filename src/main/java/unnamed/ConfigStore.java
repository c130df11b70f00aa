package unnamed;


import android.content.Context;

import java.nio.ByteBuffer;
import java.util.List;

public class ConfigStore {
    public static ByteBuffer load(Context context, String name) {
        return null;
    }

    public static long getTimestamp(Context context, String name) {
        return 0;
    }

    public static DropDownInfo getDropDownInfo() {
        return null;
    }

    public static List<String> getConfigKeys() {
        return null;
    }

    public static class DropDownInfo {
        public String name;
        public long firstTimestamp;
        public long secondTimestamp;
    }
}
