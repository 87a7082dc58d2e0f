/*
 * Lists users as rows showing an avatar, a name and a position, and lets the rows be toggled
 * between selected and unselected. The selection is kept as a list of row positions written as
 * strings. addSelectedList flips one position and redraws the list, and bindView shows the check
 * mark for each row whose position is in the list. Because the entries are positions, the
 * selection follows row indexes, not the JSON items themselves.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InvitationUserListAdapter extends BaseAdapter<JSONObject> {
    /**
     * Holds positions as strings, for example "3" for row 3; no duplicates arise, because a
     * position is added only when it is not already present.
     */
    private List<String> selectedList = new ArrayList<>();
    public InvitationUserListAdapter(Context context) {
        super(context);
    }




    /**
     * Toggles the row at position. Returns true when the row becomes selected and false when it is
     * deselected; either way the list redraws.
     */
    public boolean addSelectedList(int position) {
        // For example, the first call with 2 adds "2" and returns true; a second call with 2 finds
        // "2", removes it and returns false.
        String uid = String.valueOf(position);
        if (selectedList.contains(uid)) {
            return removeSelectedList(position);
        }
        selectedList.add(uid);
        notifyDataSetChanged();
        return true;
    }

    private boolean removeSelectedList(int position) {
        String uid = String.valueOf(position);
        // uid is a String, so this calls remove(Object), which drops the matching entry rather
        // than the element at an index.
        selectedList.remove(uid);
        notifyDataSetChanged();
        return false;
    }

    /**
     * Returns the adapter's own list, so changes a caller makes to it alter which rows show as
     * selected at the next redraw.
     */
    public List<String> getSelectedList() {
        return selectedList;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_invitation_user, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject jsonObject = getItem(position);
        String userLogo = jsonObject.getString("logo");
        String userName = jsonObject.getString("name");
        String userPosition = jsonObject.getString("position");
        // Loading into a recycled avatar view replaces any load still pending from the row's
        // previous position.
        Glide.with(getContext())
                .load(userLogo)
                .into(holder.ivPhoto);
        holder.tvName.setText(userName);
        holder.tvPosition.setText(userPosition);
        // The visibility is set on every bind, because a recycled row may still carry the mark
        // from its previous position; GONE also frees the mark's space in the layout.
        holder.ivSelected.setVisibility(selectedList.contains(String.valueOf(position)) ? View.VISIBLE : View.GONE);
        return convertView;
    }


    /**
     * Caches a row's views so recycled rows skip the lookups; ButterKnife.bind fills the annotated
     * fields from the row view when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_position)
        TextView tvPosition;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
