package com.minolio.cin.model;

/**
 * 下拉筛选菜单的一项：显示名和代码
 */
public class DropMenuModel {

    private String name;
    private String code;

    public DropMenuModel() {
    }

    public DropMenuModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
