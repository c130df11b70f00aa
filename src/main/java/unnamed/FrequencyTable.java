package unnamed;


import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class FrequencyTable {
    public FrequencyTable(SQLiteDatabase db) {
    }

    public List<String> getKeys() {
        return new ArrayList<>();
    }
}
