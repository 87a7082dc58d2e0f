/*
 * Account operations, covering login, user info, password change, verification codes and phone
 * change, each pass their arguments in the same order to the matching static AccountHttp call.
 * Each method then parses the returned body string with fastjson and hands the resulting
 * JSONObject straight back. No state is kept between calls.
 */
package com.minolio.cin.business.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.business.httpservice.AccountHttp;
import com.minolio.cin.business.intf.AccountIntf;

/**
 * 账号 接口
 *
 */

public class AccountImpl implements AccountIntf {

    //登录

    /**
     * @param loginName 登录名
     * @param loginPassword 登录密码
     * @param type 类型
     * @param deviceId 设备ID
     * @return
     */
    @Override
    public JSONObject login(String loginName, String loginPassword, String type, String deviceId) {
        String body = AccountHttp.doLogin(loginName, loginPassword, type, deviceId);
        // The parsed object is returned without checking any of its fields, so the caller must
        // read any status or error carried in the body.
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    //获取用户信息
    @Override
    public JSONObject getUserInfo() {

        String body = AccountHttp.doGetUserInfo();
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    //修改密码
    @Override
    public JSONObject changePassword(String code, String loginPassword, String newPassword) {

        String body = AccountHttp.doChangePassword(code, loginPassword, newPassword);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    /**
     * 发送验证码接口
     * @param phone 手机号
     * @param type 类型
     * @return
     */
    @Override
    public JSONObject getVerifyCode(String phone, String type) {
        String body = AccountHttp.doGetVerifyCode(phone, type);
        // Any exception that parseObject raises on text it cannot parse is not caught here and
        // reaches the caller.
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }

    //检验验证码接口
    @Override
    public JSONObject checkoutVerifyCode(String deviceId, String type, String verifyCode) {
        String body = AccountHttp.doCheckoutVerifyCode(deviceId, type, verifyCode);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


    //修改手机号接口
    @Override
    public JSONObject changePhone(String phone, String type) {
        String body = AccountHttp.doChangePhone(phone, type);
        JSONObject jsBody = JSON.parseObject(body);
        return jsBody;
    }


}
