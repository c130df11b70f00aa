/*
 * Forwards each event the statistics SDK reports to the LokiFacade tracker named by its tag,
 * passing the event ID and bundle unchanged.
 */
package com.sylatec;

import android.os.Bundle;

import unnamed.LokiFacade;
import unnamed.EventCallback;

class EventSender implements EventCallback {

    final AppInfoConfig config;

    EventSender(AppInfoConfig config) {
        this.config = config;
    }

    @Override
    public void onEvent(int event, String tag, Bundle bundle) {
        LokiFacade.getTracker(tag).logEvent(event, bundle);
    }
}
