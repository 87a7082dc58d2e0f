package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;

/**
 * Picture paths (local files or URLs) in a grid, followed by one "add" cell at index getList().size()
 * while fewer than maxNum pictures are held.
 */
public class AddPicAdapter extends BaseAdapter<String> {
    private final int maxNum;

    public AddPicAdapter(Context context, int maxNum) {
        super(context);
        this.maxNum = maxNum;
    }

    @Override
    public int getCount() {
        int size = getList().size();
        return size < maxNum ? size + 1 : size;
    }

    /**
     * The add cell has no item, so it gives null.
     */
    @Override
    public String getItem(int position) {
        return position < getList().size() ? super.getItem(position) : null;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_add_pic, parent, false);
        }
        ImageView ivPic = ButterKnife.findById(convertView, R.id.iv_add_pic);
        String path = getItem(position);
        if (path == null) {
            Glide.clear(ivPic);
            ivPic.setImageResource(R.drawable.nav_add_pic);
        } else {
            Glide.with(getContext())
                    .load(path)
                    .placeholder(R.mipmap.ic_img_loadding)
                    .centerCrop()
                    .into(ivPic);
        }
        return convertView;
    }
}
