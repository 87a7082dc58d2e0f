package com.minolio.cin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The check box of a multiple-choice inspection option. Built in code (no attributes), it gets
 * the option row look: 15sp text with room to tap.
 */
public class CheckBox extends AppCompatCheckBox {

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            RadioButton.optionLook(this);
        }
    }
}
