package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's chat manager: conversations are kept in the app's memory
 * by conversation id; sending a message adds it to its conversation (no network).
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    /** Conversations are only kept in memory, so there is nothing stored to load. */
    public void loadAllConversations() {
    }

    /** Drops every conversation, as when the signed-in user's local chat store is closed. */
    public void unloadAllConversations() {
        conversations.clear();
    }

    /** The conversation with this id; an empty one is made on first use. */
    public EMConversation getConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).appendMessage(message);
    }
}
