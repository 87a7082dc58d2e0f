// Stand-in for the drop-down filter menu (com.baiiu.filter.DropDownMenu): a row of column titles over the
// content view given as its child in the layout (kept in mFilterContentView); tapping a title drops that
// column's view (from the MenuAdapter) over the dimmed content, tapping it again or the dim closes it.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

public class DropDownMenu extends LinearLayout {
    public View mFilterContentView;
    private final LinearLayout titles;
    private final FrameLayout body;
    private final FrameLayout panel;
    private final View mask;
    private final int color;
    private int open = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        color = UIUtil.themeColor(context);
        titles = new LinearLayout(context);
        titles.setBackgroundColor(Color.WHITE);
        addView(titles, new LayoutParams(-1, UIUtil.dp(context, 45)));
        body = new FrameLayout(context);
        addView(body, new LayoutParams(-1, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        body.addView(mask, -1, -1);
        panel = new FrameLayout(context);
        body.addView(panel, -1, -1);
        close();
    }

    /** The child given in the layout becomes the content under the titles. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 2) {
            mFilterContentView = getChildAt(2);
            removeViewAt(2);
            body.addView(mFilterContentView, 0, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        titles.removeAllViews();
        panel.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextSize(14);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open == index) close();
                    else show(index);
                }
            });
            titles.addView(title, new LayoutParams(0, -1, 1));
            title.setTag(adapter.getMenuTitle(i));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
            lp.bottomMargin = adapter.getBottomMargin(i);
            panel.addView(adapter.getView(i, panel), lp);
        }
        close();
    }

    /** Shows text on the title of column position. */
    public void setPositionIndicatorText(int position, String text) {
        View title = titles.getChildAt(position);
        if (title == null) return;
        title.setTag(text);
        refresh();
    }

    public boolean isClosed() {
        return open < 0;
    }

    public void close() {
        open = -1;
        refresh();
    }

    /**
     * Opens the column at once, with no slide or fade, while the library's menu animates the
     * dropped panel and the dimmed mask.
     */
    private void show(int index) {
        open = index;
        refresh();
    }

    private void refresh() {
        mask.setVisibility(open < 0 ? GONE : VISIBLE);
        panel.setVisibility(open < 0 ? GONE : VISIBLE);
        for (int i = 0; i < panel.getChildCount(); i++) panel.getChildAt(i).setVisibility(i == open ? VISIBLE : GONE);
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView title = (TextView) titles.getChildAt(i);
            title.setText(title.getTag() + (i == open ? " ▲" : " ▼"));
            title.setTextColor(i == open ? color : 0xFF333333);
        }
    }
}
