/*
 * Stand-in for the support library's MultiDex: the platform loads secondary dex files itself, so
 * there is nothing to install. The real one (com.android.support:multidex) takes the JVM for a VM
 * without multidex and extracts the resource apk, which held up the app's first activity.
 */
package android.support.multidex;

import android.content.Context;
import android.util.Log;

public final class MultiDex {
    public static void install(Context context) {
        Log.i("MultiDex", "install: secondary dex is loaded by the platform");
    }
}
