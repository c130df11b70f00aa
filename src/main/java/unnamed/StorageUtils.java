package unnamed;


import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static File getFileIfExists(Context context, String key) {
        return null;
    }
}
