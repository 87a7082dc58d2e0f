// Stand-in for the drop-down menu library's FilterCheckedTextView (com.baiiu.filter.view): a list row whose
// text takes the theme colour when it is the checked row.
package com.baiiu.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.CheckedTextView;

import com.baiiu.filter.util.UIUtil;

public class FilterCheckedTextView extends CheckedTextView {
    public FilterCheckedTextView(Context context) {
        super(context);
        setTextSize(14);
        setBackgroundColor(Color.WHITE);
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{UIUtil.themeColor(context), 0xFF333333}));
    }
}
