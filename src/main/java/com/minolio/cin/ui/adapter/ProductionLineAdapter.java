package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;

/**
 * The equipment of one production line: picture, name, model, brand and state, read as in the
 * equipment list (1 stopped, 2 fault, 3 working, anything else offline).
 */
public class ProductionLineAdapter extends BaseAdapter<JSONObject> {

    public ProductionLineAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_production_line, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject device = getItem(position);
        int stateText;
        int stateImg;
        switch (device.getIntValue("state")) {
            case 1:
                stateText = R.string.stop;
                stateImg = R.mipmap.ic_equipment_stop;
                break;
            case 2:
                stateText = R.string.fault;
                stateImg = R.mipmap.ic_equipment_fault;
                break;
            case 3:
                stateText = R.string.worked;
                stateImg = R.mipmap.ic_equipment_worked;
                break;
            default:
                stateText = R.string.offline;
                stateImg = R.mipmap.ic_equipment_offline;
                break;
        }
        Glide.with(getContext())
                .load(device.getString("imageUrl"))
                .placeholder(R.mipmap.ic_img_loadding)
                .into(holder.ivPic);
        holder.tvName.setText(device.getString("name"));
        holder.tvModel.setText(String.format(getString(R.string.model), device.getString("model")));
        holder.tvBrand.setText(String.format(getString(R.string.brand), device.getString("brand")));
        holder.tvState.setText(stateText);
        holder.ivState.setImageResource(stateImg);
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvModel;
        TextView tvBrand;
        ImageView ivState;
        TextView tvState;

        ViewHolder(View view) {
            ivPic = ButterKnife.findById(view, R.id.iv_line_device_pic);
            tvName = ButterKnife.findById(view, R.id.tv_line_device_name);
            tvModel = ButterKnife.findById(view, R.id.tv_line_device_model);
            tvBrand = ButterKnife.findById(view, R.id.tv_line_device_brand);
            ivState = ButterKnife.findById(view, R.id.iv_line_device_state);
            tvState = ButterKnife.findById(view, R.id.tv_line_device_state);
        }
    }
}
