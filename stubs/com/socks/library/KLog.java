// Stand-in for KLog (com.socks.library.KLog): logs through android.util.Log, tagged with the caller's class.
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {
    private KLog() {
    }

    private static String tag() {
        String c = new Throwable().getStackTrace()[2].getClassName();
        return c.substring(c.lastIndexOf('.') + 1);
    }

    public static void d(Object msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    /** Logs a JSON object or array indented; other text is logged as it is. */
    public static void json(String json) {
        String out = String.valueOf(json);
        try {
            String t = out.trim();
            if (t.startsWith("{")) out = new JSONObject(t).toString(4);
            else if (t.startsWith("[")) out = new JSONArray(t).toString(4);
        } catch (JSONException e) {
            Log.e(tag(), "invalid json: " + e.getMessage());
        }
        Log.d(tag(), out);
    }
}
