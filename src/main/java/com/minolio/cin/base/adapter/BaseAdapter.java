/*
 * Base for list adapters: it keeps the items in one internal list, reports their count and items
 * to the list view, and passes each row to the subclass's bindView.
 */
package com.minolio.cin.base.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类：holds the items; getView hands each row to bindView. Changing the items does not
 * redraw: callers call notifyDataSetChanged.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    private final Context context;
    /**
     * Never replaced, only changed in place, so a reference taken from getList stays valid.
     */
    private final List<T> list = new ArrayList<>();
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable: after removeItem the items below shift up and take new
        // ids.
        return position;
    }

    /**
     * The live list.
     */
    public List<T> getList() {
        // Returned without a copy, so changes made through it act directly on the adapter's data.
        return list;
    }

    /**
     * Appends the items; null adds nothing.
     */
    public void addItems(Collection<? extends T> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    public void clear() {
        list.clear();
    }

    public void removeItem(int position) {
        // Removes by index; an index outside 0 to getCount() minus 1 throws
        // IndexOutOfBoundsException.
        list.remove(position);
    }

    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
