/*
 * Singleton helper that keeps a single UserInfo row in the ActiveAndroid table. Saving deletes
 * every stored row first, reading takes one row, and the phone update edits whatever row the read
 * returns.
 */
package com.minolio.cin.tools;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.minolio.cin.model.UserInfo;

/**
 * 数据库
 */
public class ToolDB {

    private static ToolDB ourInstance = new ToolDB();

    public static ToolDB getInstance() {
        return ourInstance;
    }

    private ToolDB() {
    }

    /**
     * 清除用户数据
     */
    public void clearUserInfo() {
        new Delete().from(UserInfo.class).execute();
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        return new Select().from(UserInfo.class).executeSingle();
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserInfo user) {
        //先清除所有数据，再插入，保证表中只有一条数据
        clearUserInfo();
        user.save();
    }

    /**
     * 更新用户电话
     */
    public void updateUserPhone(String phone) {
        // Expects a saved user row; executeSingle gives null when the table is empty.
        UserInfo userInfo = getUserInfo();
        userInfo.setPhone(phone);
        userInfo.save();
    }

}
