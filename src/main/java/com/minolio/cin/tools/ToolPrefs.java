package com.minolio.cin.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值（一个 SharedPreferences 文件）
 */
public class ToolPrefs {

    private static final String FILE_NAME = "cin_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Removes every saved value, the language mark included.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
