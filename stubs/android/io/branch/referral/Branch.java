/*
 * Plain stand-in for the Branch deep-link SDK: the real one (io.branch.sdk.android:library) needs
 * a Branch key and Branch's server, and run here it held up the app's first activity. It only
 * notes that it was set up.
 */
package io.branch.referral;

import android.content.Context;
import android.util.Log;

public class Branch {
    private static Branch instance;

    public static Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
            Log.i("Branch", "auto instance for " + context.getPackageName());
        }
        return instance;
    }

    public static void disableInstantDeepLinking(boolean disable) {
        Log.i("Branch", "instant deep linking disabled: " + disable);
    }
}
