/*
 * Renders inspection records as grid cells. Each cell shows a title, a start date, a period and an
 * icon telling whether the inspection has been done. Cells are recycled through the ViewHolder
 * kept in the view's tag. Each call rebinds every displayed field from the JSON object at that
 * position.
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
import com.minolio.cin.tools.ToolTime;

import java.text.SimpleDateFormat;

public class InspectingRecordAdapter extends BaseAdapter<JSONObject> {

    public InspectingRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_inspecting_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject jsonObject = getItem(position);
        String inspectTitle = jsonObject.getString("title");
        // getLongValue and getIntValue return 0 for a missing key, so a record without beginDate
        // or period yields 0 here rather than an error.
        long inspectStartTime = jsonObject.getLongValue("beginDate");
        int inspectPeriod = jsonObject.getIntValue("period");

        holder.tvInspectTitle.setText(inspectTitle);
        // A new SimpleDateFormat is built on each call and keeps only year, month and day,
        // dropping the time of day.
        holder.tvInspectStartTime.setText(String.format(getString(R.string.inspecting_start_time),
                ToolTime.milliseconds2String(inspectStartTime, new SimpleDateFormat("yyyy-MM-dd"))));
        holder.tvInspectPeriod.setText(String.format(getString(R.string.inspecting_period), inspectPeriod));

        int inspectStatePic;
        int state = jsonObject.getIntValue("state");
        // state 3 means not yet inspected
        switch (state){
            case 3:
                inspectStatePic = R.mipmap.ic_inspecting_not;
                break;
            default:
                inspectStatePic = R.mipmap.ic_inspecting_already;
                break;
        }
        holder.ivState.setImageResource(inspectStatePic);
        return convertView;
    }

    /**
     * Caches a cell's views so recycled cells skip the lookups; ButterKnife.bind fills the
     * annotated fields from the cell view when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_inspect_title)
        TextView tvInspectTitle;
        @BindView(R.id.tv_inspect_start_time)
        TextView tvInspectStartTime;
        @BindView(R.id.tv_inspect_period)
        TextView tvInspectPeriod;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
