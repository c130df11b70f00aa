package unnamed;


import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * When the library asks the server again: the interval of the server's last answer (an hour
 * until there is one) after the last update.
 */
public class IntervalPolicy {
    private static final int DEFAULT_MINUTES = 60;

    /**
     * Sets the hourly alarm that sends the library its check action (ActionNames.receiverAction).
     */
    public static void schedule() {
        Context context = CloudConfig.getContext();
        Intent intent = new Intent(ActionNames.receiverAction).setPackage(context.getPackageName());
        PendingIntent check = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, check);
    }

    public static boolean isUpdateDue(Context context) {
        SharedPreferences prefs = getPreferences(context);
        long last = prefs.getLong("updated", 0);
        return System.currentTimeMillis() - last >= TimeUnit.MINUTES.toMillis(prefs.getInt("interval", DEFAULT_MINUTES));
    }

    public static void onUpdated(Context context, short minutes) {
        getPreferences(context).edit().putLong("updated", System.currentTimeMillis())
                .putInt("interval", minutes > 0 ? minutes : DEFAULT_MINUTES).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferencesUtil.getPreferences(context, DeviceIdStore.PREFS);
    }
}
