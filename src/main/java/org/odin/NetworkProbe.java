package org.odin;

import android.content.Context;

public class NetworkProbe {
    public static int getConnectionState(Context context) {
        return 0;
    }

    public static boolean isProxyEnabled(Context context) {
        return false;
    }

    public static boolean isRoaming(Context context) {
        return false;
    }

    public static boolean isMetered(Context context) {
        return false;
    }
}
