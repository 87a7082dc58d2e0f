// Stand-in for the drop-down menu library's UIUtil (com.baiiu.filter.util.UIUtil): unit and colour helpers.
package com.baiiu.filter.util;

import android.content.Context;
import android.util.TypedValue;

public class UIUtil {
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The theme's colorPrimary, used for the chosen title and row. */
    public static int themeColor(Context context) {
        TypedValue v = new TypedValue();
        int attr = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        return attr != 0 && context.getTheme().resolveAttribute(attr, v, true)
                && v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT ? v.data : 0xFF0590FF;
    }
}
