/*
 * Stand-in for the outside Firebase logger that EventDispatcher loads by name: it writes each
 * event and its parameters to the log under the tag "FirebaseLogger".
 */
package org.firebasewrapper.analytics;

import android.os.Bundle;
import android.util.Log;

import unnamed.EventLogger;

public class FirebaseLogger implements EventLogger {
    @Override
    public void logEvent(String event, Bundle params) {
        Log.i("FirebaseLogger", event + " " + params);
    }
}
