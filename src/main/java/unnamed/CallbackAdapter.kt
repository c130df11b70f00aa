/*
 * Adapts a CloudConfig.Callback so that library key notifications arrive as onResult calls.
 */
package unnamed

class CallbackAdapter(private val callback: CloudConfig.Callback?) : org.cloud.library.Listeners.KeyListener {
    override fun onKey(key: String) {
        callback!!.onResult(key)
    }
}
