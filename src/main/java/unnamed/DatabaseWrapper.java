package unnamed;


import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The library's SQLite database, its tables made by the handlers; it is opened in the context
 * that CloudConfig holds.
 */
public class DatabaseWrapper {
    private final List<TableHandler> handlers;
    private final String name;
    private Context context;
    private SQLiteOpenHelper helper;

    public DatabaseWrapper(List<TableHandler> handlers, String name) {
        this.handlers = handlers;
        this.name = name;
    }

    /**
     * The open database, null when it cannot be opened.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (helper == null || context != CloudConfig.getContext()) {
            context = CloudConfig.getContext();
            helper = new SQLiteOpenHelper(context, name, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (TableHandler handler : handlers) {
                        handler.onCreate(db);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException e) {
            return null;
        }
    }
}
