// Stand-in for ActiveAndroid's Model (com.activeandroid.Model): a row of the subclass's @Table in SQLite;
// save() inserts or updates it with the @Column fields bound as values, delete() removes it.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    Long id;

    public Long getId() {
        return id;
    }

    public Long save() {
        SQLiteDatabase db = ActiveAndroid.db(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : ActiveAndroid.columns(getClass())) {
                String name = f.getAnnotation(Column.class).name();
                Object v = f.get(this);
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = ActiveAndroid.tableName(getClass());
        // Unlike ActiveAndroid's Model, which updates whenever the id is set, this stub inserts a
        // new row under that id when the update matches no row.
        if (id != null && db.update(table, values, "Id=?", new String[]{String.valueOf(id)}) > 0) return id;
        if (id != null) values.put("Id", id);
        id = db.insertOrThrow(table, null, values);
        return id;
    }

    public void delete() {
        if (id == null) return;
        ActiveAndroid.db(getClass()).delete(ActiveAndroid.tableName(getClass()), "Id=?", new String[]{String.valueOf(id)});
        id = null;
    }
}
