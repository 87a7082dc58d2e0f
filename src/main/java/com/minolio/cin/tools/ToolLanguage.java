/*
 * Stores the chosen UI language as a mark in preferences and applies it to the app's resources.
 * When no mark is saved, the Chinese qualifier is the default. updateSysLanguage saves a new mark
 * and relaunches the calling screen. setLan writes the locale for the saved mark into the resource
 * configuration, and getLanRes maps the mark to a display string.
 */
package com.minolio.cin.tools;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.minolio.cin.R;

import java.util.Locale;

public class ToolLanguage {

    public static final String LAN_MARK = "LAN_MARK";
    public static final String LAN_CHINESE = "zh-rCN";
    public static final String LAN_ENGLISH = "en";
    public static final String LAN_SPANISH = "es";

    public static String getLanMark(Context context) {
        return ToolPrefs.get(context, LAN_MARK, LAN_CHINESE);
    }

    /**
     * item indexes the array below: 0 is Chinese, 1 English and 2 Spanish; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void updateSysLanguage(Context context, int item) {
        String[] arraySys = {
                LAN_CHINESE,
                LAN_ENGLISH,
                LAN_SPANISH
        };

        String mark = arraySys[item];

        // Picking the language already saved does nothing, so no relaunch happens.
        if (!mark.equals(getLanMark(context))) {
            ToolPrefs.put(context, LAN_MARK, mark);
            // Relaunches the caller's own class, so context must be an activity; the flags clear
            // the screens above it.
            final Intent it = new Intent(context, context.getClass());
            //关键中的关键
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }

    public static void setLan(Context context) {
        Resources resources = context.getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();//获得设置对象
        // The Chinese mark is a resource qualifier, so it is given as the locale it names.
        config.locale = LAN_CHINESE.equals(getLanMark(context)) ? Locale.SIMPLIFIED_CHINESE : new Locale(getLanMark(context));
        resources.updateConfiguration(config, dm);
    }

    /**
     * Returns the string resource that names the current language, or 0 when the saved mark
     * matches none of the three.
     */
    public static int getLanRes(Context context) {
        int lanRes = 0;

        switch (getLanMark(context)) {
            case LAN_CHINESE:
                lanRes = R.string.language_zh;
                break;
            case LAN_ENGLISH:
                lanRes = R.string.language_en;
                break;
            case LAN_SPANISH:
                lanRes = R.string.language_es;
                break;
        }

        return lanRes;
    }
}
