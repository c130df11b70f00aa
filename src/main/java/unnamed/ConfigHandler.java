package unnamed;


import android.database.sqlite.SQLiteDatabase;

public class ConfigHandler extends TableHandler {
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
}
