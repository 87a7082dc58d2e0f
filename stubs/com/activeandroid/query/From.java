// Stand-in for ActiveAndroid's From (com.activeandroid.query.From): runs a Select or a Delete on one table.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.ActiveAndroid;

import java.util.ArrayList;
import java.util.List;

public class From {
    private final Class<? extends Model> type;
    private final boolean delete;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Select: every row in insertion order. Delete: removes every row and returns an empty list. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.db(type).delete(ActiveAndroid.tableName(type), null, null);
            return new ArrayList<>();
        }
        return (List<T>) rows(null);
    }

    /** Select: the first row, or null when the table is empty. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<? extends Model> rows = rows("1");
        return rows.isEmpty() ? null : (T) rows.get(0);
    }

    private List<? extends Model> rows(String limit) {
        return ActiveAndroid.load(type, ActiveAndroid.db(type).query(ActiveAndroid.tableName(type), null, null, null, null, null, "Id", limit));
    }
}
