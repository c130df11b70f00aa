/*
 * Two kinds of cloud event: a process starting and a network change.
 */
package unnamed;


public enum CloudEvent {
    PROCESS_STARTED,
    NETWORK_CHANGED,
}
