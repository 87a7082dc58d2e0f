package com.minolio.cin.widget.dashboard;

/**
 * One coloured band of a DashboardView's stripe: from startAngle (degrees, clockwise from 3
 * o'clock, like Canvas.drawArc) over sweepAngle degrees.
 */
public class HighlightCR {

    private final int startAngle;
    private final int sweepAngle;
    private final int color;

    public HighlightCR(int startAngle, int sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public int getColor() {
        return color;
    }
}
