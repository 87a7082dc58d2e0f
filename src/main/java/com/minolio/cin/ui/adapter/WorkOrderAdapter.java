/*
 * Binds work-order JSONObjects into rows whose layout is chosen at construction, so a subclass can
 * reuse the binding with another layout that has the same view ids. Each row reads its picture and
 * name from the nested "equipment" object. It reads the fault code, description and creation time
 * from the order itself. It maps "orderStatus" to a title from the work_order_status array and a
 * colour from STATUS_COLORS.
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
import com.minolio.cin.tools.ToolTime;

/**
 * One work order per row: the device's picture and name, fault code, description, time and the
 * order's status (0 waiting, 1 in hand, 2 closed, titled as the work order tabs).
 */
public class WorkOrderAdapter extends BaseAdapter<JSONObject> {
    /**
     * The index equals the orderStatus value and lines up with the work_order_status titles, so
     * valid statuses are 0 to 2.
     */
    private static final int[] STATUS_COLORS = {R.color.not_process, R.color.processing, R.color.processed};

    /**
     * Whatever layout is used must contain all six ids that ViewHolder looks up.
     */
    private final int layout;

    public WorkOrderAdapter(Context context) {
        this(context, R.layout.list_item_work_order);
    }

    /**
     * For WorkbenchAdapter, whose rows show the same order fields in its own row layout.
     */
    protected WorkOrderAdapter(Context context, int layout) {
        super(context);
        this.layout = layout;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject order = getItem(position);
        // Picture and name come from this nested object, not from the order itself.
        JSONObject equipment = order.getJSONObject("equipment");
        Glide.with(getContext())
                .load(equipment.getString("imageUrl"))
                .placeholder(R.mipmap.ic_img_loadding)
                .into(holder.ivPic);
        holder.tvName.setText(equipment.getString("name"));
        holder.tvFaultCode.setText(String.format(getString(R.string.worker_order_faultcode), order.getString("faultCode")));
        holder.tvDesc.setText(String.format(getString(R.string.fault_desc), order.getString("description")));
        holder.tvTime.setText(String.format(getString(R.string.fault_occurs_time),
                ToolTime.milliseconds2String(order.getLongValue("createTime"))));
        int status = order.getIntValue("orderStatus");
        String[] titles = getContext().getResources().getStringArray(R.array.work_order_status);
        // The bounds check keeps both the titles and STATUS_COLORS lookups in range. For example,
        // a status of 3 or -1 takes the else branch.
        if (status >= 0 && status < STATUS_COLORS.length) {
            holder.tvStatus.setText(titles[status]);
            holder.tvStatus.setTextColor(getColor(STATUS_COLORS[status]));
        } else {
            // Clearing the text stops a recycled row from showing the previous order's status; the
            // text colour is left as it was.
            holder.tvStatus.setText(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvFaultCode;
        TextView tvDesc;
        TextView tvTime;
        TextView tvStatus;

        ViewHolder(View view) {
            ivPic = ButterKnife.findById(view, R.id.iv_order_pic);
            tvName = ButterKnife.findById(view, R.id.tv_order_name);
            tvFaultCode = ButterKnife.findById(view, R.id.tv_order_faultcode);
            tvDesc = ButterKnife.findById(view, R.id.tv_order_desc);
            tvTime = ButterKnife.findById(view, R.id.tv_order_time);
            tvStatus = ButterKnife.findById(view, R.id.tv_order_status);
        }
    }
}
