/*
 * Adds the shared AnalyticsUtil.userProfile entries and a fixed jv_s string to each bundle that
 * the logging library passes to fillBundle.
 */
package com.sylatec;

import android.os.Bundle;

import unnamed.LokiFacade;

class CommonParamsFiller extends LokiFacade.BundleCallback {

    final InitProvider provider;

    CommonParamsFiller(InitProvider provider) {
        this.provider = provider;
    }

    @Override
    public void fillBundle(Bundle bundle) {
        bundle.putAll(AnalyticsUtil.userProfile);
        bundle.putString("jv_s", "201812041940");
    }
}
