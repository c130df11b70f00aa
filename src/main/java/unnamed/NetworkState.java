package unnamed;


import android.content.Context;

public class NetworkState {
    public static boolean isWifiConnected(Context context) {
        return false;
    }

    public static boolean isAirplaneModeOn() {
        return false;
    }
}
