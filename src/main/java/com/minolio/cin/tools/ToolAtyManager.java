package com.minolio.cin.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理：BaseActivity 在创建时加入、销毁时移除
 */
public class ToolAtyManager {

    private static final ToolAtyManager ourInstance = new ToolAtyManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ToolAtyManager getInstance() {
        return ourInstance;
    }

    private ToolAtyManager() {
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
