/*
 * Stand-in for the analytics agent's session listener (the agent ships as an AAR that Maven
 * cannot put on a class path). Only the callback that the app overrides.
 */
package unnamed;

public interface mc {
    void onSessionStarted();
}
