package unnamed;


import android.database.sqlite.SQLiteDatabase;

public class SecondaryUsageHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
}
