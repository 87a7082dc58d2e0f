/*
 * Counts down once a second by reposting tick on the button's own message queue, starting from
 * SECONDS. startCountdown saves the label, disables the button and runs the first tick at once.
 * Each tick shows the seconds left and posts itself again; when none are left, it restores the
 * saved label and enables the button.
 */
package com.minolio.cin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.minolio.cin.R;

/**
 * A button for "get verification code": startCountdown disables it and shows the seconds left,
 * then enables it again with its own text.
 */
public class CountdownButton extends AppCompatButton {

    private static final int SECONDS = 60;

    private CharSequence text;
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left > 0) {
                // Post-decrement shows 60 first, then 59 and so on down to 1; the tick after the
                // one showing 1 restores the label, about 60 seconds after start.
                setText(getContext().getString(R.string.base_countdown, left--));
                postDelayed(this, 1000);
            } else {
                setText(text);
                // Cleared so the next startCountdown captures the label afresh.
                text = null;
                setEnabled(true);
            }
        }
    };

    public CountdownButton(Context context) {
        super(context);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown() {
        // Removing any pending tick stops a restart from running two countdowns at once.
        removeCallbacks(tick);
        // A restart during a countdown keeps the first saved label, not the seconds text shown
        // now.
        if (text == null) {
            text = getText();
        }
        setEnabled(false);
        left = SECONDS;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting once the view leaves the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
