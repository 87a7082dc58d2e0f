package com.hyphenate.easeui;

/**
 * Stand-in for EaseUI's EaseConstant: the extra keys and chat types a chat screen is opened with.
 */
public class EaseConstant {
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}
