/*
 * Maps server error codes to toast messages for the given activity, and shows nothing for codes it
 * does not list. Code 10001, a token timeout, also logs out the chat helper, clears preferences
 * and the stored user, then opens the login screen and finishes the calling activity.
 */
package com.minolio.cin.tools;

import android.app.Activity;
import android.content.Intent;

import com.minolio.cin.chat.DemoHelper;
import com.minolio.cin.ui.activity.LoginActivity;

public class ToolError {

    public static void handError(Activity activity, int errorCode) {

        switch (errorCode) {
            case 1000:
                ToolToast.showToast(activity, "其他异常");
                break;
            case 1001:
                ToolToast.showToast(activity, "系统异常");
                break;
            case 1002:
                ToolToast.showToast(activity, "参数异常");
                break;
            case 10001:
                //token超时
                ToolToast.showToast(activity, "token超时，需重新登录");
                // Session data is cleared before the login screen starts, so that screen finds no
                // saved user or preferences.
                DemoHelper.getInstance().logout(true, null);
                ToolPrefs.clear(activity);
                ToolDB.getInstance().clearUserInfo();
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 10002:
                ToolToast.showToast(activity, "用户名、密码验证失败");
                break;
            case 10003:
                ToolToast.showToast(activity, "用户原密码错误");
                break;
            case 10004:
                ToolToast.showToast(activity, "验证码错误");
                break;
            case 10005:
                ToolToast.showToast(activity, "验证码超时");
                break;
            case 10007:
                ToolToast.showToast(activity, "手机号不存在");
                break;
            case 10008:
                ToolToast.showToast(activity, "手机号已经存在");
                break;
            // Code 0 shows a generic failure toast, then runs into default, which does nothing
            // more.
            case 0:
                ToolToast.showToast(activity, "请求失败");
            default:
                break;
        }
    }

}
