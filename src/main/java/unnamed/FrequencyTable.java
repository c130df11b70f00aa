/*
 * Keeps a use count per config key in table pu and the latest use time in table pt, and lists keys
 * by count. The tables are created by PrimaryUsageHandler and SecondaryUsageHandler.
 */
package unnamed;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * How often and when each config was used, as the processes report it (CloudBootstrap
 * .broadcastUsage).
 */
public class FrequencyTable {
    static final String TABLE = "pu";
    static final String TIMES = "pt";
    private final SQLiteDatabase db;

    public FrequencyTable(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The configs used, the most used first.
     */
    public List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        // Keys with equal counts come back in whatever order SQLite returns them.
        try (Cursor cursor = db.rawQuery("SELECT k FROM " + TABLE + " ORDER BY c DESC", null)) {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        }
        return keys;
    }

    public void recordUse(String[] keys, long time) {
        for (String key : keys) {
            // Inserting a zero count first means the update that follows always finds a row, and a
            // key already present keeps its count. A key listed twice in keys, e.g. {"a", "a"},
            // adds 2.
            db.execSQL("INSERT OR IGNORE INTO " + TABLE + " (k, c) VALUES (?, 0)", new Object[]{key});
            db.execSQL("UPDATE " + TABLE + " SET c = c + 1 WHERE k = ?", new Object[]{key});
            // Replace keeps a single row per key, so only the latest time is stored.
            db.execSQL("INSERT OR REPLACE INTO " + TIMES + " (k, t) VALUES (?, ?)", new Object[]{key, time});
        }
    }
}
