/*
 * Shows the details of one device whose code arrives through the fragment arguments. doBusiness
 * shows the loading state and fetches the device on a worker thread. The reply reaches
 * handDeviceInfoResult through the handler, which fills in the logo, running-time totals, text
 * fields, formatted dates and warranty period, then shows the content. A null reply or a code
 * other than 1 shows the error state instead.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.tools.ToolTime;

import java.text.SimpleDateFormat;

public class DeviceInfoFragment extends BaseFragment {

    /**
     * Message.what code used to route the device reply in handleMessage.
     */
    private static final int DEVICE_INFO = 150;

    /**
     * Read from the arguments in onCreate; it stays null if no arguments were set.
     */
    private String deviceCode;

    /**
     * Shared yyyy-MM-dd format, created in init and reused for every date field.
     */
    private SimpleDateFormat sdf;

    @BindView(R.id.iv_device_logo)
    ImageView ivDeviceLogo;
    @BindView(R.id.tv_device_totalRunTime)
    TextView tvTotalRunTime;
    @BindView(R.id.tv_device_totalStandbyTime)
    TextView tvTotalStandbyTime;
    @BindView(R.id.tv_device_totalStopTime)
    TextView tvTotalStopTime;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_serial_num)
    TextView tvDeviceSerialNum;
    @BindView(R.id.tv_device_model)
    TextView tvDeviceModel;
    @BindView(R.id.tv_device_manufacturers)
    TextView tvDeviceManufacturers;
    @BindView(R.id.tv_device_agent)
    TextView tvDeviceAgent;
    @BindView(R.id.tv_device_brand)
    TextView tvDeviceBrand;
    @BindView(R.id.tv_device_origin)
    TextView tvDeviceOrigin;

    @BindView(R.id.tv_device_manufacture_date)
    TextView tvDeviceManufactureDate;
    @BindView(R.id.tv_device_purchase_date)
    TextView tvDevicePurchaseDate;
    @BindView(R.id.tv_device_warranty_start_time)
    TextView tvDeviceWarrantyStartTime;
    @BindView(R.id.tv_device_warranty)
    TextView tvDeviceWarranty;

    /**
     * Stores the code under DEVICE_CODE in the arguments, so onCreate can read it back even when
     * the system recreates the fragment.
     */
    public static DeviceInfoFragment newInstance(String deviceCode) {

        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putString("DEVICE_CODE", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceCode = getArguments().getString("DEVICE_CODE");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_device_info;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_device_info;
    }

    @Override
    public void init(View view) {

        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void bindListener() {

    }


    @Override
    public void doBusiness(Context mContext) {

        // The loading state stays until handDeviceInfoResult shows either the content or the error
        // state.
        showLoading();
        getDeviceInfo();
    }



    private void getDeviceInfo() {

        // The fetch runs off the main thread; its result is posted to the handler, so views are
        // only touched in handleMessage.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getDeviceInfo(deviceCode);
                Message msg = new Message();
                msg.obj = result;
                msg.what = DEVICE_INFO;
                handler.sendMessage(msg);

            }
        }).start();
    }


    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            JSONObject result = (JSONObject) msg.obj;
            // A reply that comes after the view is gone is dropped.
            if (getView() == null) {
                return;
            }

            switch (msg.what) {
                case DEVICE_INFO:
                    handDeviceInfoResult(result);
                    break;

            }

        }
    };

    private void handDeviceInfoResult(JSONObject result) {
        // A null result shows the error state.
        if (result != null) {
            int code = result.getIntValue("code");
            if (1 == code) {
                // The fields below come from the model object, and the running-time totals come
                // from its nested stateParam object.
                JSONObject object = result.getJSONObject("model");
                String imageUrl = object.getString("imageUrl");
                // Glide shows the placeholder image until the logo at imageUrl has loaded.
                Glide.with(getContext()).load(imageUrl).placeholder(R.mipmap.ic_img_loadding).into(ivDeviceLogo);

                JSONObject stateParam = object.getJSONObject("stateParam");
                String totalRunTime = stateParam.getString("totalRunTime");
                tvTotalRunTime.setText(totalRunTime);

                String totalStandbyTime = stateParam.getString("totalStandbyTime");
                tvTotalStandbyTime.setText(totalStandbyTime);

                String totalStopTime = stateParam.getString("totalStopTime");
                tvTotalStopTime.setText(totalStopTime);

                String deviceName = object.getString("name");
                tvDeviceName.setText(deviceName);

                String serialNum = object.getString("serialNumber");
                tvDeviceSerialNum.setText(serialNum);

                String deviceModel = object.getString("model");
                tvDeviceModel.setText(deviceModel);

                String manufacturers = object.getString("oemName");
                tvDeviceManufacturers.setText(manufacturers);

                String deviceAgent = object.getString("oemPerson");
                tvDeviceAgent.setText(deviceAgent);

                String deviceBrand = object.getString("brand");
                tvDeviceBrand.setText(deviceBrand);

                String deviceOrigin = object.getString("placeOfOrigin");
                tvDeviceOrigin.setText(deviceOrigin);

                //生产日期，时间毫秒转String
                String manufactureDate = object.getString("productionDate");
                // Dates arrive as millisecond strings. When ToolString.isEmpty reports the value
                // as empty, the text view is left as it was. A value that is not a decimal integer
                // makes Long.valueOf throw NumberFormatException.
                if (!ToolString.isEmpty(manufactureDate)) {
                    long manufactureDateL = Long.valueOf(manufactureDate);
                    tvDeviceManufactureDate.setText(ToolTime.milliseconds2String(manufactureDateL, sdf));
                }

                //采购时间，时间毫秒转String
                String purchaseDate = object.getString("purchaseDate");
                // Same conversion as the production date, written into the purchase date view.
                if (!ToolString.isEmpty(purchaseDate)) {
                    long purchaseDateL = Long.valueOf(purchaseDate);
                    tvDevicePurchaseDate.setText(ToolTime.milliseconds2String(purchaseDateL, sdf));
                }


                //质保开始时间
                String warrantyStartTime = object.getString("guaranteeBeginDate");
                if (!ToolString.isEmpty(warrantyStartTime)) {
                    long warrantyStartTimeL = Long.valueOf(warrantyStartTime);
                    tvDeviceWarrantyStartTime.setText(ToolTime.milliseconds2String(warrantyStartTimeL, sdf));
                }

                //质保期
                String deviceWarranty = object.getString("warrantyPeriod");
                if (!ToolString.isEmpty(deviceWarranty)) {
                    // The raw value is followed by the year unit, so "3" is shown as "3年".
                    tvDeviceWarranty.setText(String.format("%s年", deviceWarranty));
                }

                showContent();
            } else {
                // Codes other than 1 show the error state and are also passed to
                // ToolError.handError.
                showError();
                ToolError.handError(getActivity(), code);
            }
        } else {
            showError();
        }
    }
}
