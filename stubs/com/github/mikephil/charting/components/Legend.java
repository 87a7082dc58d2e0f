// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components.Legend): a line or (other
// forms) a square before each data set's label under the chart.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public LegendForm form = LegendForm.SQUARE;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
