/*
 * Checks LibConfig after the SDKs start: the policy URLs built from package, SIM country, language
 * and version code, the Europe test driven by the telephony country codes, and that the
 * personalized-ad consent keeps the last value set.
 */
package com.sylatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;

import pelroria.sylatec.com.pelroria.AppTest;
import unnamed.AdConsent;
import unnamed.PreferencesUtil;

public class LibConfigTest extends AppTest {
    private TelephonyManager telephony;

    @Before
    public void start() {
        startSdks();
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Test
    public void policyUrlsCarryTheirFields() {
        // The SIM country is given in lower case and appears upper-cased as countryCode; the two
        // URLs differ only in the trailing type.
        shadowOf(telephony).setSimCountryIso("fr");
        String base = "https://privacy-api.appvendor.example/policy/uri?packageName=pelroria.sylatec.com.pelroria"
                + "&countryCode=FR&languageCode=en&versionCode=1&type=";
        assertEquals(base + "9", LibConfig.getUserAgreementUrl());
        assertEquals(base + "7", LibConfig.getPrivacyUrl());
    }

    @Test
    public void europeFollowsTheDeviceCountry() {
        shadowOf(telephony).setSimCountryIso("de");
        assertTrue(LibConfig.isEurope());
        // With the SIM country empty, the network country decides.
        shadowOf(telephony).setSimCountryIso("");
        shadowOf(telephony).setNetworkCountryIso("us");
        assertFalse(LibConfig.isEurope());
    }

    @Test
    public void lastConsentStays() {
        LibConfig.setPersonalizedAdAgree(true);
        LibConfig.setPersonalizedAdAgree(false);
        // The read defaults to true, so the assertion also fails if nothing was stored.
        assertFalse(PreferencesUtil.getPreferences(app, AdConsent.PREFS).getBoolean(AdConsent.KEY_PERSONALIZED, true));
    }
}
