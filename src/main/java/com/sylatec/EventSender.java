package com.sylatec;

import android.os.Bundle;

import unnamed.LokiFacade;
import unnamed.EventCallback;

class EventSender implements EventCallback {

    final AppInfoConfig config;

    EventSender(AppInfoConfig appinfoconfig) {
        super();
        config = appinfoconfig;
    }

    @Override
    public void onEvent(int i, String s, Bundle bundle) {
        // Routes events from the statistics SDK into the named Loki tracker; a new name yields a
        // separate tracker stream.
        LokiFacade.getTracker(s).logEvent(i, bundle);
    }
}
