package com.minolio.cin.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 登录用户（表中只存一条，见 ToolDB）
 */
@Table(name = "UserInfo")
public class UserInfo extends Model {

    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "loginName")
    private String loginName;
    @Column(name = "phone")
    private String phone;
    @Column(name = "email")
    private String email;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
