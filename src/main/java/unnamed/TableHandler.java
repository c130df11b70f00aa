package unnamed;


import android.database.sqlite.SQLiteDatabase;

/**
 * Creates one table of the library's database.
 */
public abstract class TableHandler {
    public abstract void onCreate(SQLiteDatabase db);
}
