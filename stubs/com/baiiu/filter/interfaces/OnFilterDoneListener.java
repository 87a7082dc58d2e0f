// Stand-in for the drop-down menu library's OnFilterDoneListener (com.baiiu.filter.interfaces): a row was
// chosen in the list of column position.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener<T> {
    void onFilterDone(int position, int index, T model);
}
