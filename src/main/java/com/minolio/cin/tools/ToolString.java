package com.minolio.cin.tools;

import android.widget.TextView;

/**
 * 字符串工具
 */
public class ToolString {

    /**
     * The view's text without leading and trailing blanks; never null.
     */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * True for null, "" and blank-only strings.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }
}
