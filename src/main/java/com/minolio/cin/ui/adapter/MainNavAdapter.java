/*
 * Builds the rows of a navigation list from entities, each row with an icon and a name, and marks
 * one row as selected. bindView reuses a recycled row view through the holder stored in its tag.
 * It shows the selection bar and framed background only on the row whose position equals
 * mCurrentMenuCheckedPos.
 */
package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.model.NavigationEntity;

public class MainNavAdapter extends BaseAdapter<NavigationEntity> {
    /**
     * Defaults to 0, so the first row is marked until a caller sets another position.
     */
    private int mCurrentMenuCheckedPos;

    /**
     * Only stores the position. Rows already on screen change only when they are bound again, such
     * as after notifyDataSetChanged.
     */
    public void setCurrentMenuCheckedPos(int pos) {
        this.mCurrentMenuCheckedPos = pos;
    }

    public MainNavAdapter (Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
       if (convertView == null) {
           convertView = mInflater.inflate(R.layout.list_item_navigation, parent, false);
           holder = new ViewHolder(convertView);
           convertView.setTag(holder);
       } else {
           holder = (ViewHolder) convertView.getTag();
       }
       NavigationEntity entity = getItem(position);
       holder.itemIcon.setImageResource(entity.getIconResId());
       holder.itemName.setText(entity.getName());
       // Both branches set the bar and the background, since a recycled view may still carry the
       // highlight of the row it showed before.
       if (mCurrentMenuCheckedPos == position) {
           holder.viewSelected.setVisibility(View.VISIBLE);
           convertView.setBackgroundResource(R.drawable.nav_item_frame_background);
       } else {
           holder.viewSelected.setVisibility(View.INVISIBLE);
           convertView.setBackgroundResource(android.R.color.transparent);
       }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.view_selected)
        View viewSelected;
        @BindView(R.id.list_item_navigation_icon)
        ImageView itemIcon;
        @BindView(R.id.list_item_navigation_name)
        TextView itemName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
