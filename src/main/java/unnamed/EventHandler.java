/*
 * Keeps one running count for each key in the ev table and adds batches of counts to it.
 */
package unnamed;


import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * The counts of the events and metrics that the processes report (CloudBootstrap.broadcastEvents,
 * broadcastMetrics).
 */
public class EventHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ev (k TEXT PRIMARY KEY, c INTEGER NOT NULL)");
    }

    public static void add(SQLiteDatabase db, Map<?, ?> counts) {
        for (Map.Entry<?, ?> entry : counts.entrySet()) {
            // INSERT OR IGNORE makes a zero row for a new key, then the UPDATE adds the value:
            // adding {a=3} twice leaves c=6.
            db.execSQL("INSERT OR IGNORE INTO ev (k, c) VALUES (?, 0)", new Object[]{entry.getKey()});
            db.execSQL("UPDATE ev SET c = c + ? WHERE k = ?", new Object[]{entry.getValue(), entry.getKey()});
        }
    }
}
