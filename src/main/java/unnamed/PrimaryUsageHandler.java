package unnamed;


import android.database.sqlite.SQLiteDatabase;

public class PrimaryUsageHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
}
