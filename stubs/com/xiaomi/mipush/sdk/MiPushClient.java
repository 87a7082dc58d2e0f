// Stand-in for the Xiaomi push client (com.xiaomi.mipush.sdk.MiPushClient): no push service is reached;
// the registration (app id/key, a generated registration id) and the alias are kept in SharedPreferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    private static final String PREFS = "mipush_stand_in";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences p = prefs(context);
        SharedPreferences.Editor e = p.edit().putString("appId", appId).putString("appKey", appKey);
        if (!p.contains("regId")) e.putString("regId", UUID.randomUUID().toString());
        e.apply();
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void setAlias(Context context, String alias, String category) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void unsetAlias(Context context, String alias, String category) {
        SharedPreferences p = prefs(context);
        if (alias != null && alias.equals(p.getString("alias", null))) p.edit().remove("alias").apply();
    }
}
