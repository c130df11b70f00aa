/*
 * Receives an event number, its tag and its extras; EventReporter passes "hera".
 */
package unnamed;


import android.os.Bundle;

public interface EventCallback {
    void onEvent(int event, String tag, Bundle bundle);
}
