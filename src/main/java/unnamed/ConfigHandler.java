/*
 * Keeps one version string for each config name in the cv table, creating the table in onCreate
 * and reading or overwriting single rows by name.
 */
package unnamed;


import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The version of each stored config, as the server named it.
 */
public class ConfigHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cv (k TEXT PRIMARY KEY, v TEXT NOT NULL)");
    }

    public static String getVersion(SQLiteDatabase db, String name) {
        try (Cursor cursor = db.rawQuery("SELECT v FROM cv WHERE k = ?", new String[]{name})) {
            // Null when no row has this name.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public static void setVersion(SQLiteDatabase db, String name, String version) {
        // INSERT OR REPLACE overwrites the row of an existing name, so each name keeps only its
        // latest version.
        db.execSQL("INSERT OR REPLACE INTO cv (k, v) VALUES (?, ?)", new Object[]{name, version});
    }
}
