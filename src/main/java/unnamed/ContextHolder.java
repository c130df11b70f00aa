package unnamed;


import android.content.Context;

public class ContextHolder {
    public static void init(Context context) {
    }

    public static Context getContext() {
        return null;
    }
}
