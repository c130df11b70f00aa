package unnamed;


import android.database.sqlite.SQLiteDatabase;

public class EventHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
}
