/*
 * Draws a gauge on a Canvas in onDraw and rebuilds every part from the fields on each pass: the
 * stripe arc, eleven ticks with labels on every second one, the header title, and the needle with
 * its formatted value. Each setter stores its value, converting dp or sp to pixels where it takes
 * one, and calls invalidate so the change shows on the next draw. angleOf maps the real-time value
 * onto the stripe, and colorAt picks the band holding that angle to colour the needle. The shared
 * paint carries state from section to section: the needle's hub is filled because the header left
 * the style at FILL.
 */
package com.minolio.cin.widget.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A gauge drawn with Canvas: a stripe arc from startAngle over sweepAngle (coloured by the
 * highlight bands, grey without them), a scale from minValue to maxValue, the header title above
 * the centre, and a needle with the real-time value in the colour of the band it points into.
 * Sizes are set in dp (stripe width, header radius = distance of the header above the centre)
 * and sp (header text size).
 */
public class DashboardView extends View {

    /**
     * The scale is cut into this many equal parts, giving 11 ticks from startAngle to startAngle +
     * sweepAngle with a label on each even index, so 6 labels; 0..100 is labelled 0, 20, 40, 60,
     * 80 and 100.
     */
    private static final int SECTIONS = 10;

    /**
     * Degrees, clockwise from 3 o'clock as Canvas.drawArc takes them; 135 over 270 leaves the gap
     * at the bottom and ends at 405, which points the same way as 45.
     */
    private int startAngle = 135;
    private int sweepAngle = 270;
    private int minValue = 0;
    private int maxValue = 100;
    /**
     * These three hold pixels: the constructor fills them from dp and sp, and their setters
     * convert again.
     */
    private float stripeWidth;
    private String headerTitle = "";
    private float headerRadius;
    private float headerTextSize;
    private float realTimeValue;
    /**
     * Never null, because the setter swaps null for an empty list; the caller's list is kept by
     * reference and read again on every draw.
     */
    private List<HighlightCR> highlights = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripeWidth = dp(6);
        headerRadius = dp(26);
        headerTextSize = sp(12);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setStripeWidth(int dp) {
        stripeWidth = dp(dp);
        invalidate();
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle == null ? "" : headerTitle;
        invalidate();
    }

    public void setHeaderRadius(int dp) {
        headerRadius = dp(dp);
        invalidate();
    }

    public void setHeaderTextSize(int sp) {
        headerTextSize = sp(sp);
        invalidate();
    }

    public void setRealTimeValue(float realTimeValue) {
        this.realTimeValue = realTimeValue;
        invalidate();
    }

    public void setStripeHighlightColorAndRange(List<HighlightCR> highlights) {
        this.highlights = highlights == null ? new ArrayList<HighlightCR>() : highlights;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 150dp square; resolveSize keeps that under UNSPECIFIED, caps it by an AT_MOST
        // bound and gives way to an EXACTLY size.
        int size = (int) dp(150);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /**
     * The angle of a value on the stripe; values outside the range stop at its ends.
     */
    private float angleOf(float value) {
        // With 0..100 and 135 over 270, a value of 25 gives ratio 0.25 and angle 135 + 67.5 =
        // 202.5, -10 clamps to 135 and 150 to 405; when min equals max every value lands on
        // startAngle rather than dividing by zero.
        float span = maxValue - minValue;
        float ratio = span == 0 ? 0 : (value - minValue) / span;
        return startAngle + sweepAngle * Math.max(0, Math.min(1, ratio));
    }

    private int colorAt(float angle) {
        for (HighlightCR h : highlights) {
            // Bands are tried in list order, so where they overlap the first wins, and both ends
            // count; angles compare as plain numbers, so a band given as 0..45 does not match 405.
            if (angle >= h.getStartAngle() && angle <= h.getStartAngle() + h.getSweepAngle()) {
                return h.getColor();
            }
        }
        // Used when no band holds the angle, which includes having no bands at all.
        return Color.DKGRAY;
    }

    private static String format(float v) {
        // Whole values print without decimals, so 40.0 shows as 40; others round to two places, so
        // 3.14159 becomes round(314.159) = 314, then 3.14.
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(Math.round(v * 100) / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // Radius of the stripe's centre line, pulled in by half the stroke so the whole stroke
        // stays inside the padded box: 150 by 150 px with a 6 px stripe gives 75 - 3 = 72; a view
        // too small for the stripe draws nothing.
        float r = Math.min(w, h) / 2f - stripeWidth / 2f;
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);

        // stripe
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stripeWidth);
        // Without bands the whole sweep is drawn light grey; with bands only the bands are drawn,
        // so any gaps between them stay empty.
        if (highlights.isEmpty()) {
            paint.setColor(Color.LTGRAY);
            canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        }
        for (HighlightCR hl : highlights) {
            paint.setColor(hl.getColor());
            canvas.drawArc(oval, hl.getStartAngle(), hl.getSweepAngle(), false, paint);
        }

        // scale: a tick per section, a longer one with its value every second section
        float inner = r - stripeWidth / 2f - dp(2);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        paint.setTextSize(sp(8));
        // i runs to SECTIONS inclusive so both ends of the sweep get a tick, and dividing by a
        // float keeps fractional angles; each tick runs inward from inner, 7dp long on even i and
        // 4dp on odd.
        for (int i = 0; i <= SECTIONS; i++) {
            double rad = Math.toRadians(startAngle + sweepAngle * i / (float) SECTIONS);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float len = dp(i % 2 == 0 ? 7 : 4);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(cx + inner * cos, cy + inner * sin, cx + (inner - len) * cos, cy + (inner - len) * sin, paint);
            if (i % 2 == 0) {
                // Labels sit 8dp inside the tick's inner end; adding a third of the text size to y
                // roughly centres the baseline-drawn text on that point.
                float tr = inner - len - dp(8);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(format(minValue + (maxValue - minValue) * i / (float) SECTIONS),
                        cx + tr * cos, cy + tr * sin + paint.getTextSize() / 3, paint);
            }
        }

        // header
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(headerTextSize);
        // Text is drawn on its baseline, so adding half the text size places the title about
        // centred on the point headerRadius above the centre.
        canvas.drawText(headerTitle, cx, cy - headerRadius + headerTextSize / 2, paint);

        // needle and value
        float angle = angleOf(realTimeValue);
        // The needle takes the colour of the band it points into, or dark grey outside them all.
        int color = colorAt(angle);
        double rad = Math.toRadians(angle);
        paint.setColor(color);
        paint.setStrokeWidth(dp(2));
        // The needle reaches 70% of the way to the outer end of the ticks.
        float needle = inner * 0.7f;
        canvas.drawLine(cx, cy, cx + needle * (float) Math.cos(rad), cy + needle * (float) Math.sin(rad), paint);
        canvas.drawCircle(cx, cy, dp(4), paint);
        paint.setTextSize(headerTextSize * 1.5f);
        // The value sits 0.55 r below the centre, in the bottom gap of the default sweep, at 1.5
        // times the header text size.
        canvas.drawText(format(realTimeValue), cx, cy + r * 0.55f, paint);
    }
}
