// Stand-in for the drop-down menu library's MenuAdapter (com.baiiu.filter.adapter): the columns of a
// DropDownMenu, each a title and the view that drops down under it.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Space in px left free under the dropped-down view. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
