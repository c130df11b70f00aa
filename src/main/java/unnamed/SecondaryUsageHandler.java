/*
 * Creates table pt, one row per config key holding the time that FrequencyTable.recordUse last
 * wrote for it.
 */
package unnamed;


import android.database.sqlite.SQLiteDatabase;

/**
 * When each config was last used.
 */
public class SecondaryUsageHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FrequencyTable.TIMES + " (k TEXT PRIMARY KEY, t INTEGER NOT NULL)");
    }
}
