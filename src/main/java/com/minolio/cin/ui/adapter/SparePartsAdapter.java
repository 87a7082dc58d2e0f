/*
 * Binds spare-part JSONObjects to grid cells. The four child views are kept in a ViewHolder stored
 * as the cell's tag, so recycled cells skip the lookups. The picture loads through Glide from
 * "imageUrl" with a placeholder, and the model and stock count are filled through format strings.
 */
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
 * One spare part per grid cell: picture, name, model and the number in stock.
 */
public class SparePartsAdapter extends BaseAdapter<JSONObject> {

    public SparePartsAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created only for a newly inflated cell; every later bind of that cell
        // reads it back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_spare_parts, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject part = getItem(position);
        Glide.with(getContext())
                .load(part.getString("imageUrl"))
                .placeholder(R.mipmap.ic_img_loadding)
                .into(holder.ivPic);
        holder.tvName.setText(part.getString("name"));
        holder.tvModel.setText(String.format(getString(R.string.model), part.getString("model")));
        // getIntValue gives 0 for a missing "count", so such a part shows zero in stock;
        // spare_parts_count must take an integer argument.
        holder.tvCount.setText(String.format(getString(R.string.spare_parts_count), part.getIntValue("count")));
        return convertView;
    }

    /**
     * Holds the looked-up views so each bind only sets values.
     */
    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvModel;
        TextView tvCount;

        ViewHolder(View view) {
            ivPic = ButterKnife.findById(view, R.id.iv_spare_parts_pic);
            tvName = ButterKnife.findById(view, R.id.tv_spare_parts_name);
            tvModel = ButterKnife.findById(view, R.id.tv_spare_parts_model);
            tvCount = ButterKnife.findById(view, R.id.tv_spare_parts_count);
        }
    }
}
