/*
 * Shows one conversation's messages as plain text rows of an ArrayAdapter, rebuilt whole from the
 * in-memory conversation on each refresh. init must run first, because refresh reads the
 * conversation it sets.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;

/**
 * Stand-in for EaseUI's EaseChatMessageList: a list of one conversation's messages, one text row
 * each (text, "[picture] path", "[voice] n\"", "[video] n\" path"); group chats name the sender.
 */
public class EaseChatMessageList extends ListView {
    private final ArrayAdapter<String> adapter;
    private EMConversation conversation;
    private boolean group;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        setAdapter(adapter);
    }

    public void init(String toChatUsername, int chatType) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        group = chatType == EaseConstant.CHATTYPE_GROUP;
        refresh();
    }

    public void refresh() {
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            adapter.add(group ? message.getFrom() + ": " + row(message) : row(message));
        }
        adapter.notifyDataSetChanged();
    }

    public void refreshSelectLast() {
        refresh();
        setSelection(adapter.getCount() - 1);
    }

    private static String row(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return "[picture] " + message.getContent();
            case VOICE:
                return "[voice] " + message.getLength() + "\"";
            case VIDEO:
                return "[video] " + message.getLength() + "\" " + message.getContent();
            default:
                return message.getContent();
        }
    }
}
