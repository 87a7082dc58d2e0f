/*
 * Renders alarm records, each one a JSON object, as list rows. Each row shows the equipment's
 * picture and name, the fault code, the description and the time the record was created. Rows
 * reuse recycled views: a new row is inflated and its ViewHolder is stored as the view's tag.
 * Later calls read the holder back from the tag instead of looking the views up again.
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
import com.bumptech.glide.Glide;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.tools.ToolTime;

public class AlarmRecordAdapter extends BaseAdapter<JSONObject> {

    public AlarmRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_alarm_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JSONObject jsonObject = getItem(position);
        // The nested equipment object must be present, because its imageUrl and name are read
        // below without a null check.
        JSONObject equipment = jsonObject.getJSONObject("equipment");
        String faultCode  = jsonObject.getString("faultCode");
        String description = jsonObject.getString("description");
        // createTime is read as a string and parsed as epoch milliseconds, so a missing or
        // non-numeric value makes Long.valueOf throw NumberFormatException.
        String startTime =  ToolTime.milliseconds2String(Long.valueOf(jsonObject.getString("createTime")));
        // The placeholder shows until the image arrives; loading into a recycled ImageView
        // replaces any load still pending from the row's previous position.
        Glide.with(getContext())
                .load(equipment.getString("imageUrl"))
                .placeholder(R.mipmap.ic_img_loadding)
                .into(holder.ivAlarmPic);
        holder.tvAlarmName.setText(equipment.getString("name"));
        // Each resource is a format pattern filled with the raw value; where the pattern uses %s,
        // a null value is printed as the text null.
        holder.tvAlarmFaultcode.setText(String.format(getString(R.string.worker_order_faultcode), faultCode));
        holder.tvAlarmDesc.setText(String.format(getString(R.string.fault_desc), description));
        holder.tvAlarmTime.setText(String.format(getString(R.string.fault_occurs_time), startTime));
        return convertView;
    }

    /**
     * Caches a row's views so a recycled row skips the view lookups; ButterKnife.bind fills the
     * annotated fields from the row view when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_alarm_pic)
        ImageView ivAlarmPic;
        @BindView(R.id.tv_alarm_name)
        TextView tvAlarmName;
        @BindView(R.id.tv_alarm_faultcode)
        TextView tvAlarmFaultcode;
        @BindView(R.id.tv_alarm_desc)
        TextView tvAlarmDesc;
        @BindView(R.id.tv_alarm_time)
        TextView tvAlarmTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
