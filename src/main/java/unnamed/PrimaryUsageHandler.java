package unnamed;


import android.database.sqlite.SQLiteDatabase;

/**
 * The configs' use counts, which FrequencyTable reads.
 */
public class PrimaryUsageHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + FrequencyTable.TABLE + " (k TEXT PRIMARY KEY, c INTEGER NOT NULL)");
    }
}
