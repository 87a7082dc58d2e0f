package com.minolio.cin.ui.adapter;

import android.content.Context;

import com.minolio.cin.R;

/**
 * The workbench's alarm orders, shown with the same fields as the work order list.
 */
public class WorkbenchAdapter extends WorkOrderAdapter {

    public WorkbenchAdapter(Context context) {
        super(context, R.layout.list_item_workbench);
    }
}
