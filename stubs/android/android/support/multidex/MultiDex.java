/*
 * Stand-in for the support library's MultiDex (an AAR): the platform loads secondary dex files
 * itself, so there is nothing to install.
 */
package android.support.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    public static void install(Context context) {
        Log.i("MultiDex", "install: secondary dex is loaded by the platform");
    }
}
