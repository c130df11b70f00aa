/*
 * Answers two connectivity questions: whether the active network is a connected Wi-Fi one, and
 * whether airplane mode is on.
 */
package unnamed;


import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkState {
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No active network gives false, and so does a Wi-Fi network that is not yet connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isAirplaneModeOn() {
        // Reads through CloudConfig's context, not a parameter. A missing setting defaults to 0
        // and counts as off, and any nonzero value counts as on.
        return Settings.Global.getInt(CloudConfig.getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * The active network's state, null when there is none.
     */
    static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
