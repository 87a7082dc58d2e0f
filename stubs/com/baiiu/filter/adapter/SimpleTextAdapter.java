// Stand-in for the drop-down menu library's SimpleTextAdapter (com.baiiu.filter.adapter): one
// FilterCheckedTextView row per item, showing provideText(item).
package com.baiiu.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleTextAdapter<T> extends ArrayAdapter<T> {

    public SimpleTextAdapter(List<T> list, Context context) {
        super(context, 0, new ArrayList<T>());
        setList(list);
    }

    public abstract String provideText(T t);

    /** Lets the caller style each new row. */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    public void setList(List<T> list) {
        clear();
        if (list != null) addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView row = (FilterCheckedTextView) convertView;
        if (row == null) initCheckedTextView(row = new FilterCheckedTextView(getContext()));
        row.setText(provideText(getItem(position)));
        return row;
    }
}
