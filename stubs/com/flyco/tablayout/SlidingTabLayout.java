// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout.SlidingTabLayout): a scrollable row of
// tabs built from a ViewPager's page titles; the current tab (coloured, underlined) follows the pager and
// taps; a tab can show an unread-count badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint indicator = new Paint();
    private final int color;
    private ViewPager pager;
    private int current;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(-1, -1));
        TypedValue v = new TypedValue();
        int attr = getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        // Takes the title, highlight and indicator colour from the theme's colorPrimary and reads
        // none of the XML attributes, unlike FlycoTabLayout, which styles its tabs from its tl_
        // attributes.
        color = attr != 0 && context.getTheme().resolveAttribute(attr, v, true)
                && v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT ? v.data : 0xFF0590FF;
        indicator.setColor(color);
    }

    /**
     * A null pager fails here with a NullPointerException, and a pager without adapter simply
     * gives no tabs, while FlycoTabLayout throws IllegalStateException in both cases.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(this);
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager adapter's count and page titles. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(15);
            title.setSingleLine();
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(15), 0, dp(15), 0);
            tab.addView(title, new FrameLayout.LayoutParams(-1, -1));
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(10);
            msg.setGravity(Gravity.CENTER);
            msg.setMinWidth(dp(16));
            msg.setPadding(dp(4), 0, dp(4), 0);
            msg.setBackgroundColor(0xFFF65A70);
            msg.setVisibility(GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(-2, dp(16), Gravity.CENTER));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(-2, -1, 1));
        }
        current = Math.min(pager.getCurrentItem(), Math.max(count - 1, 0));
        update();
    }

    public void setCurrentTab(int index) {
        pager.setCurrentItem(index);
    }

    /** Shows num on the tab's badge. */
    public void showMsg(int position, int num) {
        TextView msg = msg(position);
        if (msg == null) return;
        msg.setText(num > 99 ? "99+" : String.valueOf(num));
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView msg = msg(position);
        if (msg != null) msg.setVisibility(GONE);
    }

    /** Moves the badge leftPadding dp right of and bottomPadding dp above the tab's centre. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = msg(position);
        if (msg == null) return;
        msg.setTranslationX(dp(leftPadding));
        msg.setTranslationY(-dp(bottomPadding));
    }

    private TextView msg(int position) {
        return position >= 0 && position < tabs.getChildCount() ? (TextView) ((FrameLayout) tabs.getChildAt(position)).getChildAt(1) : null;
    }

    private void update() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) tabs.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == current ? color : 0xFF666666);
            title.setTypeface(null, i == current ? Typeface.BOLD : Typeface.NORMAL);
        }
        final View tab = tabs.getChildAt(current);
        if (tab != null) post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        });
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicator);
    }

    /**
     * Left empty, so the underline jumps to the new tab when a page is selected instead of sliding
     * along with the swipe as in FlycoTabLayout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        update();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
