package unnamed;


public class ActivityMonitor {
    public static void init() {
    }
}
