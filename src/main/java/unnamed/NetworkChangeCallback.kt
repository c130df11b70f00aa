/*
 * Dispatches NETWORK_CHANGED whenever a default network becomes available; losses and capability
 * changes dispatch nothing.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        CloudBootstrap.dispatchEvent(CloudEvent.NETWORK_CHANGED)
    }
}
