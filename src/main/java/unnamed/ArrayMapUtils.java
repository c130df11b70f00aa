/*
 * Copies a preferences file's entries into a new ArrayMap, so the caller gets a snapshot it can
 * change without touching the stored preferences.
 */
package unnamed;


import android.content.Context;
import android.util.ArrayMap;

import java.util.Map;

public class ArrayMapUtils {
    /**
     * Every entry of the preferences file name.
     */
    public static Map<String, ?> readAll(Context context, String name) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.putAll(PreferencesUtil.getPreferences(context, name).getAll());
        return map;
    }
}
