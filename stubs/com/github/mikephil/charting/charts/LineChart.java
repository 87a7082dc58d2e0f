// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts.LineChart): a View that draws
// its LineData against the left Y axis and the X axis (grid, formatted labels, fill, circles, values, legend),
// with an X reveal animation and horizontal drag / pinch zoom; a view showing the newest point follows it.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    /**
     * Starts empty, so a chart without data draws no text until setNoDataText is called, unlike
     * MPAndroidChart, whose default shows a no-data message.
     */
    private String noDataText = "";
    private boolean drawGridBackground = true, touchEnabled = true, dragEnabled = true, scaleXEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat number = new DecimalFormat("0.##");
    private final ScaleGestureDetector scaler;
    private float phaseX = 1f, scale = 1f, viewStart, lastX;
    /**
     * While the window reaches the newest x, each draw keeps it pinned there as data grows, which
     * MPAndroidChart does not do by itself; there the view moves only through calls such as
     * moveViewToX.
     */
    private boolean followEnd = true;
    /** The drawn window (data x) and content rectangle, for the touch handling. */
    private float shownStart, shownWidth, fullWidth;
    private final RectF content = new RectF();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float f = (d.getFocusX() - content.left) / Math.max(content.width(), 1);
                float focus = shownStart + f * shownWidth;
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), Math.max(1f, fullWidth / 2)));
                viewStart = focus - f * fullWidth / scale;
                followEnd = false;
                invalidate();
                return true;
            }
        });
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Accepted; a Description here has no text to draw. */
    public void setDescription(Description description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    /** Accepted; this stand-in never zooms the Y axis. */
    public void setScaleYEnabled(boolean enabled) {
    }

    /** Accepted; this stand-in never zooms the Y axis, so pinch zoom is X only either way. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Reveals the line from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        a.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private String label(AxisBase axis, float v) {
        return axis.valueFormatter != null ? axis.valueFormatter.getFormattedValue(v, axis) : number.format(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        text.setTextSize(dp(10));
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.entryCount == 0) {
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, text);
            return;
        }
        // ranges: the axes' fixed ends, else the data's with 10% room
        YAxis ya = axisLeft;
        float yMin = ya.customMin ? ya.axisMinimum : data.yMin, yMax = ya.customMax ? ya.axisMaximum : data.yMax;
        float span = yMax > yMin ? yMax - yMin : 1f;
        if (!ya.customMin) yMin -= span * 0.1f;
        if (!ya.customMax) yMax += span * 0.1f;
        if (yMax <= yMin) yMax = yMin + 1f;
        float xMin = xAxis.customMin ? xAxis.axisMinimum : data.xMin, xMax = xAxis.customMax ? xAxis.axisMaximum : data.xMax;
        if (xMax <= xMin) xMax = xMin + 1f;
        fullWidth = xMax - xMin;
        float w = fullWidth / scale;
        float start = followEnd ? xMax - w : Math.max(xMin, Math.min(viewStart, xMax - w));
        followEnd = start + w >= xMax - w * 0.001f;
        shownStart = viewStart = start;
        shownWidth = w;

        float pad = dp(8), textH = text.getTextSize(), gap = dp(4);
        String[] yLabels = new String[6];
        float yLabelW = 0;
        // Places six labels at exact fifths of the padded range, not at the rounded steps
        // MPAndroidChart picks: for data from 0 to 10 the range becomes -1 to 11, so the labels
        // read -1, 1.4, 3.8, 6.2, 8.6 and 11.
        for (int k = 0; k < 6; k++) yLabelW = Math.max(yLabelW, text.measureText(yLabels[k] = label(ya, yMin + (yMax - yMin) * k / 5)));
        boolean bottomX = xAxis.position == XAxis.XAxisPosition.BOTTOM;
        float xLabelH = xAxis.enabled ? textH + gap : 0;
        content.set(pad + (ya.enabled ? yLabelW + gap : 0), pad + (bottomX ? 0 : xLabelH), getWidth() - pad,
                getHeight() - 2 * pad - dp(11) - (bottomX ? xLabelH : 0));
        if (content.width() <= 0 || content.height() <= 0) return;
        float sx = content.width() / w, sy = content.height() / (yMax - yMin);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }

        // Y grid and labels (the right axis is not drawn by this stand-in)
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.7f));
        paint.setColor(0xFFCCCCCC);
        text.setColor(ya.textColor);
        text.setTextAlign(Paint.Align.RIGHT);
        for (int k = 0; k < 6; k++) {
            float y = content.bottom - content.height() * k / 5;
            paint.setPathEffect(ya.gridDash);
            canvas.drawLine(content.left, y, content.right, y, paint);
            if (ya.enabled) canvas.drawText(yLabels[k], content.left - gap, y + textH / 3, text);
        }
        paint.setPathEffect(null);
        if (ya.drawZeroLine && yMin < 0 && yMax > 0) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, content.bottom + yMin * sy, content.right, content.bottom + yMin * sy, paint);
        }

        // X grid and labels at steps of at least the granularity, only where there is data
        if (xAxis.enabled) {
            float step = Math.max(w / Math.max(1, (int) (content.width() / (text.measureText(label(xAxis, data.xMin)) + 2 * pad))), 1e-6f);
            if (xAxis.granularity > 0) step = (float) Math.ceil(step / xAxis.granularity) * xAxis.granularity;
            text.setColor(xAxis.textColor);
            text.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xFFCCCCCC);
            paint.setPathEffect(xAxis.gridDash);
            float last = Math.min(start + w, data.xMax) + step * 1e-3f;
            for (float v = (float) Math.ceil(start / step) * step; v <= last; v += step) {
                float x = content.left + (v - start) * sx;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                canvas.drawText(label(xAxis, v), x, bottomX ? content.bottom + gap + textH : content.top - gap, text);
            }
            paint.setPathEffect(null);
        }

        // lines, fills, circles and (under 100 visible points) values; legend entries below
        canvas.save();
        canvas.clipRect(content.left - pad, content.top - dp(20), content.right + pad, content.bottom);
        Path line = new Path();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(s);
            int n = (int) Math.ceil(set.values.size() * phaseX), visible = 0;
            if (n == 0) continue;
            line.reset();
            float[] px = new float[n], py = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.values.get(i);
                px[i] = content.left + (e.getX() - start) * sx;
                py[i] = content.bottom - (e.getY() - yMin) * sy;
                if (i == 0) line.moveTo(px[i], py[i]);
                else line.lineTo(px[i], py[i]);
                if (e.getX() >= start && e.getX() <= start + w) visible++;
            }
            if (set.drawFilled) {
                Path fill = new Path(line);
                fill.lineTo(px[n - 1], content.bottom);
                fill.lineTo(px[0], content.bottom);
                fill.close();
                if (set.fillDrawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.fillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    set.fillDrawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.fillColor);
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color);
            paint.setStrokeWidth(dp(set.lineWidth));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            text.setTextSize(dp(set.valueTextSize));
            text.setColor(Color.DKGRAY);
            float r = dp(set.circleRadius);
            for (int i = 0; i < n; i++) {
                if (px[i] < content.left - 1 || px[i] > content.right + 1) continue;
                paint.setColor(set.circleColor);
                canvas.drawCircle(px[i], py[i], r, paint);
                paint.setColor(Color.WHITE);
                if (set.drawCircleHole) canvas.drawCircle(px[i], py[i], r / 2, paint);
                if (visible < 100) canvas.drawText(number.format(set.values.get(i).getY()), px[i], py[i] - r - gap, text);
            }
        }
        canvas.restore();
        text.setTextSize(dp(11));
        text.setTextAlign(Paint.Align.LEFT);
        text.setColor(Color.DKGRAY);
        float lx = content.left, ly = getHeight() - pad - dp(11) / 2;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(s);
            float size = dp(set.formSize);
            paint.setColor(set.color);
            if (legend.form == Legend.LegendForm.LINE) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.formLineWidth));
                paint.setPathEffect(set.formLineDashEffect);
                canvas.drawLine(lx, ly, lx + size, ly, paint);
                paint.setPathEffect(null);
            } else {
                canvas.drawRect(lx, ly - size / 2, lx + size, ly + size / 2, paint);
            }
            String name = set.label == null ? "" : set.label;
            canvas.drawText(name, lx += size + gap, ly + dp(11) / 3, text);
            lx += text.measureText(name) + 3 * gap;
        }
    }

    /**
     * Handles only horizontal drag and pinch: taps do not highlight values, double taps do not
     * zoom and a drag stops without fling, whereas MPAndroidChart does all three by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled || data == null) return super.onTouchEvent(e);
        if (scaleXEnabled) scaler.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastX = e.getX(e.getActionIndex() == 0 ? 1 : 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && e.getPointerCount() == 1 && !scaler.isInProgress() && content.width() > 0) {
                    viewStart -= (e.getX() - lastX) * shownWidth / content.width();
                    followEnd = false;
                    invalidate();
                }
                lastX = e.getX();
                break;
            default:
                break;
        }
        return true;
    }
}
