package unnamed;


import android.content.Context;

public class AdConsent {
    public static void setPersonalizedAdAgree(Context context, boolean agree) {
    }
}
