package com.minolio.cin.ui.adapter;

import android.content.Context;

/**
 * The equipment of one production line: the same rows as the equipment list.
 */
public class ProductionLineAdapter extends EquipmentAdapter {

    public ProductionLineAdapter(Context context) {
        super(context);
    }
}
