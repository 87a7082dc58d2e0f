// Stand-in for ActiveAndroid's Select (com.activeandroid.query.Select): new Select().from(Type) reads rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {
    public From from(Class<? extends Model> type) {
        return new From(type, false);
    }
}
