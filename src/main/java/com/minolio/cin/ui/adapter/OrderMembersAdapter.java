/*
 * Binds each member JSONObject to a grid cell. A cell is inflated only when none is recycled, and
 * the image and name views are looked up on every bind. Glide loads the "logo" URL, showing a
 * loading placeholder until the picture arrives, and the "name" string is set directly.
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
 * The people on one order, one grid cell each: picture and name.
 */
public class OrderMembersAdapter extends BaseAdapter<JSONObject> {

    public OrderMembersAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_order_member, parent, false);
        }
        JSONObject member = getItem(position);
        ImageView ivLogo = ButterKnife.findById(convertView, R.id.iv_member_logo);
        TextView tvName = ButterKnife.findById(convertView, R.id.tv_member_name);
        // Loading into a recycled ImageView replaces any earlier Glide request on that view, so a
        // reused cell ends up with this member's picture.
        Glide.with(getContext())
                .load(member.getString("logo"))
                .placeholder(R.mipmap.ic_img_loadding)
                .into(ivLogo);
        tvName.setText(member.getString("name"));
        return convertView;
    }
}
