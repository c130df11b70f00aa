/*
 * Process-wide holder of the table handlers and of the database wrapper that EventReceiver opens
 * through getInstance.
 */
package unnamed;


import java.util.ArrayList;
import java.util.List;

public class DatabaseHolder {
    private static final DatabaseHolder instance = new DatabaseHolder();
    public final List<TableHandler> handlers = new ArrayList<>();
    public DatabaseWrapper database;

    public static DatabaseHolder getInstance() {
        return instance;
    }
}
