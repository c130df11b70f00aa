package unnamed;

import android.content.Context;

/**
 * The user's consent to personalized ads, kept in the app's preferences.
 */
public class AdConsent {
    public static final String PREFS = "ad_consent";
    public static final String KEY_PERSONALIZED = "personalized_ad_agree";

    public static void setPersonalizedAdAgree(Context context, boolean agree) {
        PreferencesUtil.getPreferences(context, PREFS).edit().putBoolean(KEY_PERSONALIZED, agree).apply();
    }
}
