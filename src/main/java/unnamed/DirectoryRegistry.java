package unnamed;


import android.content.Context;

import java.io.File;

public class DirectoryRegistry {
    public interface Resolver {
        File resolve(Context context, String key);
    }

    public static void register(Resolver resolver) {
    }
}
