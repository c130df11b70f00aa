/*
 * Builds the privacy-policy and user-agreement URLs from the device's country, UI language,
 * package name and app version code, and wraps region and ad-consent checks. Each method reads its
 * context from ContextHolder, so ContextHolder must be initialized first.
 */
package com.sylatec;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import unnamed.RegionUtil;
import unnamed.AdConsent;
import unnamed.ContextHolder;

public class LibConfig {
    public static String getUserAgreementUrl() {
        return buildPolicyUrl(9);
    }

    public static String getPrivacyUrl() {
        return buildPolicyUrl(7);

    }


    /**
     * Example: type 7 (privacy) gives a query ending in "&versionCode=" followed by
     * InitProvider.versionCode, then "&type=7". versionCode is 0 if package info was never loaded.
     */
    private static String buildPolicyUrl(int type) {
        Context context = ContextHolder.getContext();
        String countryCode = RegionUtil.getCountryCode(context);
        String languageCode = getLanguage2(context);

        StringBuilder sb = new StringBuilder("https://privacy-api.appvendor.example/policy/uri?");
        sb.append("packageName=").append(context.getPackageName());
        sb.append("&countryCode=").append(countryCode);
        sb.append("&languageCode=").append(languageCode);
        sb.append("&versionCode=").append(InitProvider.versionCode);
        sb.append("&type=").append(type);

        return sb.toString();
    }

    private static String getLanguage2(Context context) {
        Locale loc;
        // From Android N the configuration holds a locale list and its first entry is used; older
        // versions read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            loc = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            loc = context.getResources().getConfiguration().locale;
        }

        return loc.getLanguage();
    }

    public static boolean isEurope() {
        Context context = ContextHolder.getContext();
        // Calls getRegionCode here, where buildPolicyUrl calls getCountryCode.
        String countryCode = RegionUtil.getRegionCode(context);
        return RegionUtil.isEuropeanRegion(countryCode);
    }


    public static void setPersonalizedAdAgree(boolean agree) {
        AdConsent.setPersonalizedAdAgree(ContextHolder.getContext(), agree);
    }

    public static void onConsentAgree() {
    }

}
