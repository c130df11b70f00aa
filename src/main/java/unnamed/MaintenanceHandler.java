package unnamed;


import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

/**
 * Takes the cloud events (message 1) on the library's thread and updates the configs when
 * IntervalPolicy says an update is due.
 */
public class MaintenanceHandler extends Handler {
    public MaintenanceHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || !IntervalPolicy.isUpdateDue(CloudConfig.getContext())) {
            return;
        }
        try {
            CloudBootstrap.getService().update(CloudConfig.getContext());
        } catch (IOException e) {
            Log.w("CloudBootstrap", "cloud update failed", e);
        }
    }
}
