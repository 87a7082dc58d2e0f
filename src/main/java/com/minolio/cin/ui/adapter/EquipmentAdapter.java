/*
 * Renders equipment entries, each one a JSON object, as list rows showing picture, name, model and
 * brand, plus a state shown as both text and icon. bindView reuses a recycled row through the
 * ViewHolder kept in its tag and reads the fields. It then maps the numeric state to a pair of
 * resource ids and fills the views last.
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

public class EquipmentAdapter extends BaseAdapter<JSONObject> {
    private static final String FORMAT = "%s%s";
    public EquipmentAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_equipment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JSONObject jsonObject = getItem(position);
        String imageUrl = jsonObject.getString("imageUrl");
        String name = jsonObject.getString("name");
        String model = jsonObject.getString("model");
        String brand = jsonObject.getString("brand");
        // Both hold resource ids, not text or images; setText(int) and setImageResource resolve
        // them at the end.
        int stateText;
        int stateImg;
        // getIntValue yields 0 when the key is missing, which falls to the default branch, so an
        // entry with no state shows as offline.
        int state = jsonObject.getIntValue("state");
        // 1 = stopped, 2 = fault, 3 = working, anything else = offline
        switch (state) {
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

        // The placeholder shows while the image loads; loading into a recycled ImageView replaces
        // a load still pending from the row's previous position.
        Glide.with(getContext())
                .load(imageUrl)
                .placeholder(R.mipmap.ic_img_loadding)
                .into(holder.ivPic);
        holder.tvName.setText(name);
        // model and brand are overwritten with their formatted labels; where the pattern uses %s,
        // a null value is printed as the text null.
        model = String.format(getContext().getString(R.string.model), model);
        holder.tvModel.setText(model);
        brand = String.format(getContext().getString(R.string.brand),
                brand);
        holder.tvBrand.setText(brand);
        // This int overload loads the string resource, so stateText must be a valid string id;
        // each switch branch sets one.
        holder.tvStateText.setText(stateText);
        holder.ivStatePic.setImageResource(stateImg);
        return convertView;
    }

    /**
     * Caches a row's views so recycled rows skip the lookups; ButterKnife.bind fills the annotated
     * fields from the row view when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_equipment_pic)
        ImageView ivPic;
        @BindView(R.id.tv_equipment_name)
        TextView tvName;
        @BindView(R.id.tv_equipment_model)
        TextView tvModel;
        @BindView(R.id.tv_equipment_brand)
        TextView tvBrand;
        @BindView(R.id.iv_equipment_state_pic)
        ImageView ivStatePic;
        @BindView(R.id.tv_equipment_state_text)
        TextView tvStateText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
