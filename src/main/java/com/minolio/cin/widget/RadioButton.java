package com.minolio.cin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The radio button of a single-choice inspection option; a RadioGroup keeps one of them checked.
 * Built in code (no attributes), it gets the option row look: 15sp text with room to tap.
 */
public class RadioButton extends AppCompatRadioButton {

    public RadioButton(Context context) {
        this(context, null);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            optionLook(this);
        }
    }

    static void optionLook(TextView view) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, view.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }
}
