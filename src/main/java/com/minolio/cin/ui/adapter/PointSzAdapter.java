/*
 * Binds JSON point records to grid cells that show a two-state point as an icon and one of two
 * labels. The constructor maps four colour names to on icons and off icons. bindView picks the on
 * set or the off set from the record's integer value, and takes the labels and colour names from
 * its config.
 */
package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;

import java.util.HashMap;
import java.util.Map;

public class PointSzAdapter extends BaseAdapter<JSONObject> {
    /**
     * Keys are the colour names a config may use. Any other name has no icon here.
     */
    Map<String, Integer> onMap = new HashMap<>();
    Map<String, Integer> offMap = new HashMap<>();

    public PointSzAdapter(Context context) {
        super(context);
        onMap.put("red", R.mipmap.ic_on_red);
        onMap.put("green", R.mipmap.ic_on_green);
        onMap.put("yellow", R.mipmap.ic_on_yellow);
        onMap.put("gray", R.mipmap.ic_on_gray);
        offMap.put("red", R.mipmap.ic_off_red);
        offMap.put("green", R.mipmap.ic_off_green);
        offMap.put("yellow", R.mipmap.ic_off_yellow);
        offMap.put("gray", R.mipmap.ic_off_gray);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_device_point_sz, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject object = getItem(position);
        holder.pointName.setText(object.getString("name"));
        // fastjson returns 0 for a missing value, so such a record shows as off. Only values above
        // 0 count as on.
        int value = object.getIntValue("value");// 此为检测值
        // The config is split on the literal "|$|" before the try, so a missing config throws out
        // of bindView. The parts are on label, off label, on colour and off colour. For example,
        // "Run|$|Stop|$|green|$|gray" with value 1 shows ic_on_green and "Run".
        String[] configArray = object.getString("config").split("\\|\\$\\|");
        try {
            holder.pointValueOn.setText(configArray[0]);
            holder.pointValueOff.setText(configArray[1]);
            if (value > 0) {
                // An unknown colour unboxes null and throws. The catch keeps the new labels but
                // leaves the icon and label visibilities the recycled view had.
                holder.ivSwitch.setImageResource(onMap.get(configArray[2]));
                holder.pointValueOff.setVisibility(View.GONE);
                holder.pointValueOn.setVisibility(View.VISIBLE);
            } else {
                holder.ivSwitch.setImageResource(offMap.get(configArray[3]));
                holder.pointValueOn.setVisibility(View.GONE);
                holder.pointValueOff.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.point_name)
        TextView pointName;
        @BindView(R.id.iv_switch)
        ImageView ivSwitch;
        @BindView(R.id.point_value_on)
        TextView pointValueOn;
        @BindView(R.id.point_value_off)
        TextView pointValueOff;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
