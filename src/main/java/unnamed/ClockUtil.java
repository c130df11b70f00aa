package unnamed;


import java.util.concurrent.TimeUnit;

public class ClockUtil {
    public static long getTimeOffset(TimeUnit unit) {
        return 0;
    }
}
