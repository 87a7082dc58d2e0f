// Stand-in for ActiveAndroid's Delete (com.activeandroid.query.Delete): new Delete().from(Type).execute()
// removes every row of that table.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Delete {
    public From from(Class<? extends Model> type) {
        return new From(type, true);
    }
}
