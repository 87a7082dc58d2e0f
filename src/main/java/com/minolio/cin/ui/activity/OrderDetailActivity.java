/*
 * Shows the read-only details of one work order, identified by the code extra. doBusiness starts
 * onOrderDetailInit, which fetches the detail on a background thread. handler brings the result
 * back to the main thread. There handOrderDetailResult fills the member grid and the text fields
 * from the model object, or reports the error code.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.tools.ToolTime;
import com.minolio.cin.ui.adapter.OrderMembersAdapter;
import com.minolio.cin.widget.InnerGridView;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.et_device_brand)
    EditText etDeviceBrand;
    @BindView(R.id.et_production_time)
    EditText etProductionTime;
    @BindView(R.id.et_warranty_period)
    EditText etWarrantyPeriod;
    @BindView(R.id.et_fault_code)
    EditText etFaultCode;
    @BindView(R.id.et_fault_responsible)
    EditText etFaultResponsible;
    @BindView(R.id.et_fault_desc)
    EditText etFaultDesc;
    @BindView(R.id.et_treatment_opinion)
    EditText etTreatmentOpinion;
    @BindView(R.id.igv_order_members)
    InnerGridView igvOrderMembers;
    private OrderMembersAdapter membersAdapter;
    private String orderCode;
    /**
     * Tags the message posted by onOrderDetailInit so handleMessage routes it to
     * handOrderDetailResult.
     */
    private static final int ORDER_DETAIL = 120;

    @Override
    public int bindLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {
        // This order code is the only parameter sent with the detail request.
        orderCode = bundle.getString(ChatActivity.CODE_KEY);
    }

    @Override
    public void init() {
        membersAdapter = new OrderMembersAdapter(this);
        igvOrderMembers.setAdapter(membersAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        onOrderDetailInit();
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    /**
     * Progress is shown here, and every branch of handOrderDetailResult closes it.
     */
    protected void onOrderDetailInit() {
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getOrderDetail(orderCode);
                Message msg = new Message();
                msg.obj = result;
                msg.what = ORDER_DETAIL;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created in a field initializer with no looper, this handler runs on the main thread, so the
     * view updates in handOrderDetailResult happen there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case ORDER_DETAIL:
                    handOrderDetailResult(result);
                    break;
            }
        }
    };

    private void handOrderDetailResult(JSONObject result) {
        // A null result closes the progress without any message, and the fields stay empty.
        if (result == null) {
            dismiss();
            return;
        }
        int code = result.getIntValue("code");
        if (1 == code) {
            JSONObject model = result.getJSONObject("model");
            // The customers entry is cast unchecked to a list of JSON objects and passed to the
            // members grid before the text fields are filled.
            List<JSONObject> members = (List<JSONObject>) model.get("customers");
            membersAdapter.addItems(members);
            membersAdapter.notifyDataSetChanged();

            String deviceName = model.getString("name");
            String deviceBrand = model.getString("brand");
            String productionTime = model.getString("productionDate");
            String warrantyPeriod = model.getString("warrantyPeriod");
            // This code is the model's own field, separate from the response status code read
            // above.
            String faultCode = model.getString("code");
            String faultResponsible = model.getString("padding_by");
            String faultDesc = model.getString("description");
            String treatmentOpinion = model.getString("handing_suggestion");
            etDeviceName.setText(deviceName);
            etDeviceBrand.setText(deviceBrand);
            // productionDate holds milliseconds as text. An empty value leaves the field blank,
            // and text that is not a number makes Long.valueOf throw NumberFormatException.
            if (!ToolString.isEmpty(productionTime)) {
                etProductionTime.setText(ToolTime.milliseconds2String(Long.valueOf(productionTime), new SimpleDateFormat("yyyy-MM-dd")));
            }
            // The warranty period is always written, placed into the string resource's template
            // whether or not the model had a value.
            etWarrantyPeriod.setText(String.format(getString(R.string.order_detail_warranty_period_value), warrantyPeriod));
            etFaultCode.setText(faultCode);
            etFaultResponsible.setText(faultResponsible);
            etFaultDesc.setText(faultDesc);
            etTreatmentOpinion.setText(treatmentOpinion);
            dismiss();
        } else {
            dismiss();
            // Any code other than 1 is passed to ToolError.handError after the progress closes.
            ToolError.handError(this, code);
        }
    }

}
