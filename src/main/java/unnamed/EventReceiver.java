package unnamed;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EventReceiver extends BroadcastReceiver {
    public EventReceiver(MaintenanceHandler handler) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
