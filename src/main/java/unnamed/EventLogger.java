package unnamed;

import android.os.Bundle;

public interface EventLogger {
    /**
     * logger
     *
     * @param event name
     * @param params event parameters
     */
    void logEvent(String event, Bundle params);
}
