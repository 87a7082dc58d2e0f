/*
 * Renders rows of inspection history from JSON objects and reuses each row's views through a
 * ViewHolder stored in the view's tag. bindView first builds the answer text from the item's
 * selectType. It then fills the name, answer and remark; the answer and remark go through format
 * strings, and a missing value shows as empty text.
 */
package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.tools.ToolString;

/**
 * One inspected work item per row: its name, the answer and the remark. Type 3 answers are the
 * "result" text; types 1 and 2 show the checked options of "selectContents".
 */
public class InspectingHistoryAdapter extends BaseAdapter<JSONObject> {

    public InspectingHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and gets its holder only when no view is recycled; a recycled row
        // brings its holder back through getTag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_inspecting_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JSONObject item = getItem(position);
        String result;
        // Any selectType other than 3 takes the option path below, not just 1 and 2.
        if (item.getIntValue("selectType") == 3) {
            result = item.getString("result");
        } else {
            StringBuilder checked = new StringBuilder();
            String contents = item.getString("selectContents");
            // selectContents holds a JSON array as a string; null or empty gives an empty array,
            // and so an empty answer.
            JSONArray options = ToolString.isEmpty(contents) ? new JSONArray() : JSON.parseArray(contents);
            for (int i = 0; i < options.size(); i++) {
                JSONObject option = options.getJSONObject(i);
                if (option.getBooleanValue("checked")) {
                    // Checked options are joined with ", ". For example, if the first and third of
                    // three options are checked, with contents A and C, the answer is "A, C".
                    checked.append(checked.length() == 0 ? "" : ", ").append(option.getString("content"));
                }
            }
            result = checked.toString();
        }
        holder.tvName.setText(item.getString("name"));
        // Without the isEmpty check, String.format would print a null value as the text "null".
        holder.tvResult.setText(String.format(getString(R.string.inspecting_history_result), ToolString.isEmpty(result) ? "" : result));
        String remark = item.getString("remark");
        holder.tvRemark.setText(String.format(getString(R.string.inspecting_history_remark), ToolString.isEmpty(remark) ? "" : remark));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvResult;
        TextView tvRemark;

        ViewHolder(View view) {
            tvName = ButterKnife.findById(view, R.id.tv_history_name);
            tvResult = ButterKnife.findById(view, R.id.tv_history_result);
            tvRemark = ButterKnife.findById(view, R.id.tv_history_remark);
        }
    }
}
