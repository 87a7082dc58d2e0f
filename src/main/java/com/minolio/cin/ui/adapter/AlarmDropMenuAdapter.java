/*
 * Supplies the tabs of a drop-down filter menu: one tab per entry of titles, each opening a
 * single-choice list of DropMenuModel items taken from map under the tab's index. Each list shows
 * the item names with fixed padding. A click reports the tab index, the row index and the chosen
 * item to onFilterDoneListener. titles and map must line up by index, because getMenuCount counts
 * only titles while getView reads map with the same position.
 */
package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.minolio.cin.model.DropMenuModel;

import java.util.List;
import java.util.Map;

public class AlarmDropMenuAdapter implements MenuAdapter {
    private Context mContext;
    private String[] titles;
    /**
     * Keyed by tab index, from 0 to titles.length - 1; getView passes map.get(position) straight
     * on, so a tab with no key hands null to its list.
     */
    private Map<Integer, List<DropMenuModel>> map;
    private OnFilterDoneListener onFilterDoneListener;

    public AlarmDropMenuAdapter(Context mContext, String[] titles, Map<Integer, List<DropMenuModel>> map, OnFilterDoneListener onFilterDoneListener) {
        this.mContext = mContext;
        this.titles = titles;
        this.map = map;
        this.onFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The same 140 dp margin for every tab, whatever the position, converted to pixels for
        // this context's screen density.
        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(final int position, FrameLayout parentContainer) {
        // A new list view is built on every call; nothing is cached per tab.
        return createSingleListView(map.get(position), position);
    }

    private View createSingleListView(List<DropMenuModel> data, int position) {
        SingleListView<DropMenuModel> singleListView = new SingleListView<DropMenuModel>(mContext)
                .adapter(new SimpleTextAdapter<DropMenuModel>(null, mContext) {
                    @Override
                    public String provideText(DropMenuModel dropMenuModel) {
                        return dropMenuModel.getName();
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        // 15 dp in pixels, applied to the left, top and bottom, with no right
                        // padding.
                        int padding = UIUtil.dp(mContext, 15);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                })
                .onItemClick(new OnFilterItemClickListener<DropMenuModel>() {
                    @Override
                    public void onItemClick(DropMenuModel item, int itemPosition) {
                        // position is the tab index captured from getView and itemPosition is the
                        // row within that tab; without a listener the click is not reported.
                        if (AlarmDropMenuAdapter.this.onFilterDoneListener != null) {
                            onFilterDoneListener.onFilterDone(position, itemPosition, item);
                        }
                    }
                });
        singleListView.setList(data, 0);
        return singleListView;
    }
}
