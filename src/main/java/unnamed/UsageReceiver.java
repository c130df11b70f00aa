package unnamed;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes a config that came down (a single "ens" key): forgets what was read of it and tells the
 * key listeners; and the processes' use of configs (an "ens" array), kept in the database.
 */
public class UsageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra("ens");
        if (key != null) {
            ConfigCache.forget(key);
            CloudBootstrap.notifyKeyListeners(key);
            return;
        }
        String[] keys = intent.getStringArrayExtra("ens");
        if (keys != null && CloudConfig.isMainProcess()) {
            new FrequencyTable(DatabaseHolder.getInstance().database.openDatabase())
                    .recordUse(keys, intent.getLongExtra("eut", System.currentTimeMillis()));
        }
    }
}
