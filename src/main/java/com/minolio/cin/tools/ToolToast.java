/*
 * Shows toasts through one shared Toast object. The first call creates it with that call's
 * duration; later calls only change its text and show it again, so a new message replaces the one
 * on screen instead of queuing behind it.
 */
package com.minolio.cin.tools;

import android.content.Context;
import android.widget.Toast;

public class ToolToast {
    /**
     * Holds the duration of whichever overload ran first, short for resource ids and long for
     * strings; later calls cannot change it.
     */
    private static Toast mtoast = null;

    private ToolToast() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showToast(Context context, int resID) {
        showMyToast(context, resID, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showMyToast(context, msg, Toast.LENGTH_LONG);
    }

    private static void showMyToast(Context context, int resId, int duration) {
        if (mtoast != null) {
            mtoast.setText(resId);
        } else {
            mtoast = Toast.makeText(context, resId, duration);
        }
        mtoast.show();
    }

    private static void showMyToast(Context context, String msg, int duration) {
        if (mtoast != null) {
            mtoast.setText(msg);
        } else mtoast = Toast.makeText(context, msg, duration);
        mtoast.show();
    }
}
