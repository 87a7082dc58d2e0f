package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat SDK's group manager. Groups live on the chat service, which is
 * not rebuilt here, so there are no local groups to load.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
