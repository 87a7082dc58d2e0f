// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.AxisBase): the settings of
// an axis, read by LineChart when it draws.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    public boolean enabled = true;
    /**
     * Axis text starts dark grey in this stub, while MPAndroidChart's starts black.
     */
    public int textColor = Color.DKGRAY;
    public DashPathEffect gridDash;
    public boolean customMin, customMax;
    public float axisMinimum, axisMaximum;
    /** Smallest step between two labels; 0 = any. */
    public float granularity;
    public IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * A null formatter stays null here, while MPAndroidChart puts in its default formatter.
     */
    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
