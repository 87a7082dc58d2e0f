package com.minolio.cin.model;

/**
 * 巡检项的一个选项，序列化为 {"checked":..,"content":..}
 */
public class InspectingItemModel {

    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
