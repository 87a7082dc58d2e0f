/*
 * Binds JSON point records to grid cells that hold a gauge and a name. For each cell, bindView
 * reads the gauge's start and sweep angles and sets the range and header title from the record's
 * config. It then sets stripe width, header radius and text size, shows the record's numeric
 * value, and splits the stripe into three coloured bands that follow one another.
 */
package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.widget.dashboard.DashboardView;
import com.minolio.cin.widget.dashboard.HighlightCR;

import java.util.ArrayList;
import java.util.List;

public class PointMnAdapter extends BaseAdapter<JSONObject> {
    /**
     * Scratch values that every bindView overwrites from the cell's gauge. They carry nothing
     * between calls.
     */
    int startAngle;
    int sweepAngle;

    public PointMnAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_device_point_mn, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read from the gauge on every bind, so the bands below follow whatever angles the gauge
        // reports.
        startAngle = holder.dashboardPoint.getStartAngle();
        sweepAngle = holder.dashboardPoint.getSweepAngle();
        JSONObject object = getItem(position);
        holder.tvName.setText(object.getString("name"));
        // Config is split on the literal "|$|". Index 0 is the header title, 1 the min and 2 the
        // max. A missing config, fewer than three parts, or a non-integer min or max is only
        // printed, and the gauge keeps the range and title it had.
        try {
            String[] configArray = object.getString("config").split("\\|\\$\\|");
            int min = Integer.valueOf(configArray[1]); // 取到量程
            holder.dashboardPoint.setMinValue(min);
            // min is applied before max is parsed, so a bad max leaves the new minimum paired with
            // the old maximum and title.
            int max = Integer.valueOf(configArray[2]); // 取到量程
            holder.dashboardPoint.setMaxValue(max);
            holder.dashboardPoint.setHeaderTitle(configArray[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.dashboardPoint.setStripeWidth(6);
        holder.dashboardPoint.setHeaderRadius(26);
        holder.dashboardPoint.setHeaderTextSize(12);
        String value = object.getString("value");// 取到数值
        // This is outside the try, so a missing or non-numeric value throws out of bindView.
        float currentValue = Float.valueOf(value);
        holder.dashboardPoint.setRealTimeValue(currentValue);
        // Each band starts where the previous one ends. For example, with a start of 135 and a
        // sweep of 270, the bands span 80, 80 and 110 from 135, 215 and 295.
        int c1 = 80;
        int c2 = 80;
        List<HighlightCR> highlight = new ArrayList<>();
        highlight.add(new HighlightCR(startAngle, c1, Color.parseColor("#93C6AE")));
        highlight.add(new HighlightCR(startAngle + c1, c2, Color.parseColor("#64869D")));
        highlight.add(new HighlightCR(startAngle + c1 + c2, sweepAngle - c1 - c2, Color.parseColor("#C03636")));
        holder.dashboardPoint.setStripeHighlightColorAndRange(highlight);

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.dashboard_point)
        DashboardView dashboardPoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
