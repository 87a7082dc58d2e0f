/*
 * Builds the loading, empty and error views in the constructor and adds them hidden; content
 * children declared in a layout file are inflated after that, so they come after them. Every show
 * call goes through switchTo, which walks all children and treats any child that is not one of
 * those three as content. Only children whose visibility actually changes get the provider's show
 * or hide animation, so repeating a call changes nothing. The retry listeners go straight onto the
 * empty and error views, which are made clickable so taps on them are caught there.
 */
package com.minolio.cin.widget.stateLayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minolio.cin.R;

/**
 * Switches between its content (the child given in the layout) and the loading, empty and error
 * views it builds itself. Each switch fades through the ViewAnimProvider. Empty and error are
 * clickable for a retry.
 */
public class StateLayout extends FrameLayout {

    /**
     * Shared by every switch; a fresh show or hide animation is asked for per child that changes.
     */
    private final ViewAnimProvider animProvider = new FadeViewAnimProvider();
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The vertical form is used here, with the 40dp spinner above the loading text.
        loadingView = progressRow(context, LinearLayout.VERTICAL);
        emptyView = stateText(context, R.string.base_empty);
        errorView = stateText(context, R.string.base_error);
        // Added GONE and MATCH_PARENT, so once shown they cover the whole frame over the content,
        // and until then take no space.
        for (View v : new View[]{loadingView, emptyView, errorView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A spinner with the loading text beside (HORIZONTAL) or below (VERTICAL) it; LoadMoreListView
     * uses the same row for its footer.
     */
    public static LinearLayout progressRow(Context context, int orientation) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(orientation);
        row.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        row.setPadding(pad, pad, pad, pad);
        ProgressBar bar = new ProgressBar(context);
        int size = dp(context, orientation == LinearLayout.VERTICAL ? 40 : 24);
        row.addView(bar, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(R.string.base_loading);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        row.addView(text);
        return row;
    }

    static int dp(Context context, float dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 12dp at density 2.625 is
        // 31.5, plus 0.5 gives 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView stateText(Context context, int res) {
        TextView text = new TextView(context);
        text.setText(res);
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        text.setClickable(true);
        return text;
    }

    public void setOnEmptyClickListener(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    public void setOnErrorClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    public void showLoading() {
        switchTo(loadingView);
    }

    public void showContent() {
        switchTo(null);
    }

    public void showEmpty() {
        switchTo(emptyView);
    }

    public void showError() {
        switchTo(errorView);
    }

    /**
     * Shows target (null = the content children) and hides every other child, animating only
     * the views whose visibility changes.
     */
    private void switchTo(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // With a null target every non-state child is shown and the three state views hidden;
            // otherwise only the target is shown. The visibility checks below keep an already
            // visible view from replaying its show animation.
            boolean show = target == null ? !isState : child == target;
            if (show && child.getVisibility() != VISIBLE) {
                child.setVisibility(VISIBLE);
                child.startAnimation(animProvider.showAnimation());
            } else if (!show && child.getVisibility() == VISIBLE) {
                child.startAnimation(animProvider.hideAnimation());
                child.setVisibility(GONE);
            }
        }
    }
}
