// Stand-in for MPAndroidChart's LineData (com.github.mikephil.charting.data.LineData): the data sets of a
// LineChart and their joint x/y range.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    /** The joint range and entry count, read by LineChart. */
    public float xMin, xMax, yMin, yMax;
    public int entryCount;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
        notifyDataChanged();
    }

    /** Recomputes the range after the data sets changed. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        entryCount = 0;
        for (ILineDataSet set : dataSets) {
            LineDataSet s = (LineDataSet) set;
            if (s.values.isEmpty()) continue;
            entryCount += s.values.size();
            xMin = Math.min(xMin, s.xMin);
            xMax = Math.max(xMax, s.xMax);
            yMin = Math.min(yMin, s.yMin);
            yMax = Math.max(yMax, s.yMax);
        }
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }
}
