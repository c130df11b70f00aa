/*
 * Opens the named preferences file in private mode, readable only by this app.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
