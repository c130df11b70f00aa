package unnamed;


import android.content.Context;

import java.io.File;

public class StorageUtils {
    /**
     * The file key in the app's files directory, null when it does not exist.
     */
    public static File getFileIfExists(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        return file.exists() ? file : null;
    }
}
