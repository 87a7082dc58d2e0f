// Stand-in for the drop-down menu library's OnFilterItemClickListener (com.baiiu.filter.interfaces): a row
// of a SingleListView was tapped.
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {
    void onItemClick(T item, int position);
}
