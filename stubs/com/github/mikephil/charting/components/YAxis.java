// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis). This stand-in has no
// limit lines, so there are none to remove or to place behind the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawZeroLine;

    public void setDrawZeroLine(boolean draw) {
        drawZeroLine = draw;
    }

    public void removeAllLimitLines() {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }
}
