package unnamed;


import android.os.Bundle;

public class EventReporter {
    public static void reportEvent(UpdateSettings config, int event, Bundle bundle) {
    }
}
