// Stand-in for the Xiaomi push receiver (com.xiaomi.mipush.sdk.PushMessageReceiver): a broadcast carrying a
// MiPushMessage under KEY_MESSAGE is handed to onReceivePassThroughMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String KEY_MESSAGE = "key_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        if (message != null) onReceivePassThroughMessage(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
