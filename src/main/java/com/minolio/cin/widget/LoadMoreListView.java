/*
 * Watches its own scroll events and fires onLoadMore once when the last data row comes into view.
 * It sets loading so later scroll callbacks don't fire again. The footer is a progress row inside
 * a non-selectable footer view and is shown only while loading. Callers call onLoadMoreComplete
 * after each page to clear the flag and hide the row, and call setCanLoadMore(false) to stop at
 * the last page.
 */
package com.minolio.cin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.minolio.cin.widget.stateLayout.StateLayout;

/**
 * A ListView that asks its OnLoadMoreListener for the next page when its last row becomes
 * visible, shows a loading footer until onLoadMoreComplete, and asks again only while
 * setCanLoadMore(true) holds.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayout footerContent;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean canLoadMore = true;
    private boolean loading;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout footer = new LinearLayout(context);
        footerContent = StateLayout.progressRow(context, LinearLayout.HORIZONTAL);
        // Only the inner row is hidden; the footer wrapper stays attached, so the footer count
        // used in onScroll stays the same.
        footerContent.setVisibility(GONE);
        footer.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // With isSelectable false, the footer row cannot be clicked or selected.
        addFooterView(footer, null, false);
        // The list is its own scroll listener; a later setOnScrollListener call would replace it
        // and stop load-more.
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void onLoadMoreComplete() {
        loading = false;
        footerContent.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 20 data rows and one footer give a totalItemCount of 21 and a dataEnd of
        // 20.
        int dataEnd = totalItemCount - getFooterViewsCount();
        // dataEnd must be greater than the header count, so a list with no data rows never fires.
        // The second test passes once the last data row is on screen.
        if (onLoadMoreListener != null && canLoadMore && !loading && dataEnd > getHeaderViewsCount()
                && firstVisibleItem + visibleItemCount >= dataEnd) {
            loading = true;
            // This runs inside layout, so the footer is shown on the next pass.
            post(new Runnable() {
                @Override
                public void run() {
                    // loading is read when the post runs, so if onLoadMoreComplete ran in between,
                    // the row stays hidden.
                    footerContent.setVisibility(loading ? VISIBLE : GONE);
                }
            });
            // The listener is called synchronously, inside this scroll callback.
            onLoadMoreListener.onLoadMore();
        }
    }
}
