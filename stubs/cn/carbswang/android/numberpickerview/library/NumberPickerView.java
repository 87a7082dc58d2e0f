// Stand-in for NumberPickerView (cn.carbswang.android.numberpickerview.library.NumberPickerView):
// a one-column picker of the given values, built on android.widget.NumberPicker.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows the values (index 0 .. length-1) and selects the first one; getValue() is the chosen index. */
    public void refreshByNewDisplayedValues(String[] display) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(display == null || display.length == 0 ? 0 : display.length - 1);
        setDisplayedValues(display == null || display.length == 0 ? null : display);
        setValue(0);
    }
}
