package com.hyphenate.easeui.domain;

/**
 * Stand-in for EaseUI's EaseUser: a chat user known by its user name.
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
