/*
 * Reports whether the active network is a VPN; no active network counts as false.
 */
package unnamed;


import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VpnDetector {
    public static boolean isVpnActive(Context context) {
        NetworkInfo info = NetworkState.getActiveNetworkInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_VPN;
    }
}
