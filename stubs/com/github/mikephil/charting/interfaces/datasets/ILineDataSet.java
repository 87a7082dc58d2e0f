// Stand-in for MPAndroidChart's ILineDataSet (com.github.mikephil.charting.interfaces.datasets): the type of
// LineData's data sets; LineDataSet is the one kind there is.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
