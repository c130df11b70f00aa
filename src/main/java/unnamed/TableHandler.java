package unnamed;


import android.database.sqlite.SQLiteDatabase;

public abstract class TableHandler {
    public abstract void onCreate(SQLiteDatabase db);
}
