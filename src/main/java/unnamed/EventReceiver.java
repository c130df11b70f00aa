package unnamed;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Takes the main process's cloud broadcasts: each is a cloud event, handed to the handler after
 * the same 5 s debounce as CloudBootstrap.dispatchEvent; the event counts that it carries ("evs")
 * are added up in the database.
 */
public class EventReceiver extends BroadcastReceiver {
    private final MaintenanceHandler handler;

    public EventReceiver(MaintenanceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable counts = intent.getSerializableExtra("evs");
        if (counts != null) {
            EventHandler.add(DatabaseHolder.getInstance().database.openDatabase(), (Map<?, ?>) counts);
        }
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, intent.getSerializableExtra("ef")), 5000L);
    }
}
