package com.minolio.cin.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A SwipeRefreshLayout whose list may sit deeper than its direct child (e.g. inside a
 * StateLayout): the pull starts only when no visible descendant can still scroll up.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    public XSwipeRefreshLayout(Context context) {
        super(context);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        return canScrollUp(this);
    }

    private static boolean canScrollUp(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE && (child.canScrollVertically(-1)
                    || child instanceof ViewGroup && canScrollUp((ViewGroup) child))) {
                return true;
            }
        }
        return false;
    }
}
