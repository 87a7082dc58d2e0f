// Stand-in for ActiveAndroid (com.activeandroid.ActiveAndroid): opens the app's SQLite file database
// "cin.db"; Model tables are created from their annotations on first use.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> created = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (helper != null) helper.close();
        created.clear();
        // Unlike ActiveAndroid, which takes the database name and version from the manifest and
        // creates every model's table in initialize, this stub always opens "cin.db" at version 1
        // with empty onCreate and onUpgrade, and creates a table only when db() first sees its
        // class.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "cin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static String tableName(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        return t != null ? t.name() : type.getSimpleName();
    }

    /** The @Column fields of type and its superclasses. */
    static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    /** The writable database, with the table of type created if it is not there yet. */
    public static synchronized SQLiteDatabase db(Class<?> type) {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type))
                    .append("\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                Class<?> t = f.getType();
                String kind = t == float.class || t == double.class || t == Float.class || t == Double.class ? "REAL"
                        : t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class ? "INTEGER" : "TEXT";
                sql.append(", \"").append(f.getAnnotation(Column.class).name()).append("\" ").append(kind);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** Rows of type read into new instances. */
    public static <T extends Model> List<T> load(Class<T> type, Cursor c) {
        List<T> list = new ArrayList<>();
        try {
            List<Field> fields = columns(type);
            while (c.moveToNext()) {
                T m = type.newInstance();
                m.id = c.getLong(c.getColumnIndexOrThrow("Id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getAnnotation(Column.class).name());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    // Fields of any other type, such as enums or Model references that
                    // ActiveAndroid maps, are skipped here and keep their defaults.
                    if (t == String.class) f.set(m, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(m, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(m, c.getLong(i));
                    else if (t == float.class || t == Float.class) f.set(m, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(m, c.getDouble(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(m, c.getInt(i) != 0);
                }
                list.add(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }
}
