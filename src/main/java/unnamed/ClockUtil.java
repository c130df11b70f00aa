package unnamed;


import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ClockUtil {
    /**
     * The device's time zone offset from UTC now, in unit.
     */
    public static long getTimeOffset(TimeUnit unit) {
        return unit.convert(TimeZone.getDefault().getOffset(System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }
}
