package com.minolio.cin.tools;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 集合工具
 */
public class ToolSet {

    /**
     * The value under key of every object, in list order (null where an object lacks the key).
     */
    public static String[] list2StringArray(List<JSONObject> list, String key) {
        String[] array = new String[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i).getString(key);
        }
        return array;
    }
}
