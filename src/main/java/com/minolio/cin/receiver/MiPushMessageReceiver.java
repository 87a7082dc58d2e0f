package com.minolio.cin.receiver;

import android.content.Context;

import com.minolio.cin.rx.RxBus;
import com.minolio.cin.rx.RxBusTag;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送接收：透传消息的内容发给生产过程页面刷新
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        RxBus.get().post(RxBusTag.PRODUCTION_PROCESS, message.getContent());
    }
}
