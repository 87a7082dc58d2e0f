// Stand-in for the drop-down menu library's SingleListView (com.baiiu.filter.typeview): a single-choice list;
// a tap checks the row and reports it to the item click listener.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> adapter;
    private OnFilterItemClickListener<T> listener;

    public SingleListView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    public SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Shows list with the row checkedPosition checked (none when it is out of range). */
    public void setList(List<T> list, int checkedPosition) {
        adapter.setList(list);
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < adapter.getCount()) setItemChecked(checkedPosition, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setItemChecked(position, true);
        if (listener != null) listener.onItemClick(adapter.getItem(position), position);
    }
}
