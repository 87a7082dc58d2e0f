// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components.Description): a chart
// description with no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description {
}
