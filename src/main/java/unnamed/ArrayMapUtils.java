package unnamed;


import android.content.Context;

import java.util.Map;

public class ArrayMapUtils {
    public static Map<String, ?> readAll(Context context, String name) {
        return null;
    }
}
