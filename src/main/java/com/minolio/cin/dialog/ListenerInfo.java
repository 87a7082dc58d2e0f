/*
 * Groups the click callbacks that the dialog builders call: three receive the tapped View, while
 * SelectListener receives the picked index and its text.
 */
package com.minolio.cin.dialog;

import android.view.View;

public class ListenerInfo {

    public interface MessageListener {
        void click(View view);
    }

    public interface SelectListener {
        void click(int position, String value);
    }

    public interface SuccessListener {
        void click(View view);
    }

    public interface TipListener {
        void click(View view);
    }

}
