package unnamed;

import android.content.Context;

/**
 * Holds the application context for code that is not handed one.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
