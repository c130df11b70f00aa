package unnamed;


import android.content.Context;

public class SamplingUtil {
    public static boolean shouldSample(Context context, int a, int b, int c) {
        return false;
    }
}
