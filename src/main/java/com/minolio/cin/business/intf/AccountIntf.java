package com.minolio.cin.business.intf;

import com.alibaba.fastjson.JSONObject;

/**
 * 账号 接口
 *
 */
public interface AccountIntf {

    //登录
    JSONObject login(String loginName, String loginPassword, String type, String deviceId);

    //获取用户信息
    JSONObject getUserInfo();

    //修改密码
    JSONObject changePassword(String code, String loginPassword, String newPassword);

    // 发送验证码接口
    JSONObject getVerifyCode(String phone, String type);

    //检验验证码接口
    JSONObject checkoutVerifyCode(String deviceId, String type, String verifyCode);

    //修改手机号接口
    JSONObject changePhone(String phone, String type);

}
