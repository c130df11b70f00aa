package unnamed;


import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseWrapper {
    public DatabaseWrapper(List<TableHandler> handlers, String name) {
    }

    public SQLiteDatabase openDatabase() {
        return null;
    }
}
