/*
 * Holds app-wide string constants: keys for account, password and token, tags naming which
 * verification flow is running, file-type codes "1" to "4", and inspection-result status codes "0"
 * to "6".
 */
package com.minolio.cin.constant;

public class Config {
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static final String PASSWORD = "PASSWORD";
    public static final String ACCOUNT = "ACCOUNT";
    public static final String TOKEN = "TOKEN";

    public static final String VERIFY_CHANGE_PASSWORD = "changePassword";
    public static final String VERIFY_CHANGE_PHONE = "changePhone";

    /**
     * These codes are Strings, so compare them with equals, not ==.
     */
    public static final String FILE_TEXT = "1";//文本
    public static final String FILE_PICTURE = "2";//图片
    public static final String FILE_VOICE = "3";//音频
    public static final String FILE_VIDEO = "4";//视频

    /*  保存巡检结果时用的状态码  */
    public static final String ZERO = "0"; //正常
    /**
     * The value "1" is also used by FILE_TEXT; which meaning applies depends on whether the value
     * is read as a file type or as an inspection status.
     */
    public static final String ONE = "1"; //偏低
    public static final String TWO = "2"; //有点低
    public static final String THREE = "3"; //偏高
    public static final String FOUR = "4"; //很高
    public static final String FIVE = "5"; //报警
    public static final String SIX = "6"; //缺失
}
