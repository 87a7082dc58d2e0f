/*
 * Each method maps its arguments to named form fields on one endpoint and hands them to
 * EquipmentHttp.post, which adds the stored token. Null arguments are left out of the request
 * rather than sent empty.
 */
package com.minolio.cin.business.httpservice;

import com.minolio.cin.constant.Url;

/**
 * 账号 HTTP 请求：返回响应体，失败时返回 null
 */
public class AccountHttp {

    //登录
    public static String doLogin(String loginName, String loginPassword, String type, String deviceId) {
        // Sent with whatever token is stored, possibly empty, because post always sets the token
        // header.
        return EquipmentHttp.post(Url.getLoginUrl(), "loginName", loginName, "loginPassword", loginPassword,
                "type", type, "deviceId", deviceId);
    }

    //获取用户信息
    public static String doGetUserInfo() {
        // Sends no fields, only the token header that post always adds.
        return EquipmentHttp.post(Url.getUserInfoUrl());
    }

    //修改密码
    public static String doChangePassword(String code, String loginPassword, String newPassword) {
        return EquipmentHttp.post(Url.getChangePwdUrl(), "code", code, "loginPassword", loginPassword,
                "newPassword", newPassword);
    }

    //发送验证码
    public static String doGetVerifyCode(String phone, String type) {
        return EquipmentHttp.post(Url.getVerifyCodeUrl(), "phone", phone, "type", type);
    }

    //检验验证码
    public static String doCheckoutVerifyCode(String deviceId, String type, String verifyCode) {
        return EquipmentHttp.post(Url.getCheckoutVerifyCodeUrl(), "deviceId", deviceId, "type", type,
                "verifyCode", verifyCode);
    }

    //修改手机号
    public static String doChangePhone(String phone, String type) {
        return EquipmentHttp.post(Url.getChangePhoneUrl(), "phone", phone, "type", type);
    }
}
