package com.minolio.cin.model;

/**
 * 主页导航项：名称和图标
 */
public class NavigationEntity {

    private final String name;
    private final int iconResId;

    public NavigationEntity(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
