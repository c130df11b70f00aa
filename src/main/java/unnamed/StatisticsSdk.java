package unnamed;


import android.app.Application;

public class StatisticsSdk {
    public static void init(Application application, ConfigExtras config) {
    }
}
