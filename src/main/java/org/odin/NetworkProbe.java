/*
 * Reads the device's network state through the ConnectivityManager: whether the active network is
 * connected, roaming or metered. It also reports whether a system HTTP proxy host is set.
 */
package org.odin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetworkProbe {
    /**
     * 1 when the device has a connected network, 0 when it has none.
     */
    public static int getConnectionState(Context context) {
        // getActiveNetworkInfo gives null when no network is active, so that case yields 0.
        NetworkInfo info = getManager(context).getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    public static boolean isProxyEnabled(Context context) {
        // Only the JVM property is read; an unset or empty http.proxyHost counts as no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean isRoaming(Context context) {
        NetworkInfo info = getManager(context).getActiveNetworkInfo();
        return info != null && info.isRoaming();
    }

    public static boolean isMetered(Context context) {
        return getManager(context).isActiveNetworkMetered();
    }

    private static ConnectivityManager getManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
