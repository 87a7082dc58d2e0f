/*
 * An EaseUser whose username is lower-cased before it is passed on, so a null username throws
 * NullPointerException.
 */
package com.minolio.cin.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
