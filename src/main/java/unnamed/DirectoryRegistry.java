package unnamed;


import android.content.Context;

import java.io.File;

/**
 * Holds the resolver that finds the library's files.
 */
public class DirectoryRegistry {
    public interface Resolver {
        File resolve(Context context, String key);
    }

    private static Resolver resolver;

    public static void register(Resolver resolver) {
        DirectoryRegistry.resolver = resolver;
    }
}
