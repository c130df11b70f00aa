package unnamed;


import android.content.Context;

public class SamplingPolicy {
    public static boolean shouldReportDebug(Context context) {
        return false;
    }

    public static boolean shouldReportNetwork(Context context) {
        return false;
    }

    public static boolean shouldReportCheckError(Context context) {
        return false;
    }
}
