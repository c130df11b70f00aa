package com.sylatec;

import android.os.Bundle;

import unnamed.LokiFacade;

class CommonParamsFiller extends LokiFacade.BundleCallback {

    final InitProvider provider;

    CommonParamsFiller(InitProvider initprovider) {
        super();
        provider = initprovider;
    }

    @Override
    public void fillBundle(Bundle bundle) {
        Bundle userProfile = AnalyticsUtil.userProfile;
        // Profile goes in first and the build stamp after, so a profile entry named "jv_s" is
        // always overwritten.
        bundle.putAll(userProfile);
        bundle.putString("jv_s", "201812041940");
    }
}
