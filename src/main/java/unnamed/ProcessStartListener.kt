package unnamed

/**
 * Turns each process-start hook into a PROCESS_STARTED event dispatch.
 */
object ProcessStartListener : ProcessHooks.Listener {
    override fun onProcessStarted() {
        CloudBootstrap.dispatchEvent(CloudEvent.PROCESS_STARTED)
    }
}
