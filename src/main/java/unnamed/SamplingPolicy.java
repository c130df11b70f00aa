package unnamed;


import android.content.Context;

import java.util.Random;

/**
 * Lets through the share of reports that RemoteConfig's sample rate gives, in twentieths (0 none,
 * 20 all).
 */
public class SamplingPolicy {
    private static final Random random = new Random();

    public static boolean shouldReportDebug(Context context) {
        return sampled(context);
    }

    public static boolean shouldReportNetwork(Context context) {
        return sampled(context);
    }

    public static boolean shouldReportCheckError(Context context) {
        return sampled(context);
    }

    private static boolean sampled(Context context) {
        return random.nextInt(20) < RemoteConfig.getSampleRate(context);
    }
}
