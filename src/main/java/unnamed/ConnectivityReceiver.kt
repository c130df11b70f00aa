/*
 * Broadcast fallback for network changes: on CONNECTIVITY_ACTION it dispatches NETWORK_CHANGED,
 * which CloudBootstrap drops until ready. A null intent gives a null action and dispatches
 * nothing.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils

class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
            CloudBootstrap.dispatchEvent(CloudEvent.NETWORK_CHANGED)
        }
    }
}
