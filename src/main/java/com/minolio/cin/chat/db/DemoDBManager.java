/*
 * Holds one eagerly created instance whose closeDB unloads every chat conversation from memory.
 */
package com.minolio.cin.chat.db;

import com.hyphenate.chat.EMClient;

/**
 * 聊天本地数据：当前登录用户的会话。登录另一个用户前关闭，上一个用户的会话不再保留
 */
public class DemoDBManager {

    private static final DemoDBManager dbMgr = new DemoDBManager();

    private DemoDBManager() {
    }

    public static DemoDBManager getInstance() {
        return dbMgr;
    }

    public void closeDB() {
        EMClient.getInstance().chatManager().unloadAllConversations();
    }
}
