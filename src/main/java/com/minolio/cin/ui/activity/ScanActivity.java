/*
 * Scans QR codes. On a hit it takes the device code after the last "code=" and asks the user to
 * start an inspection or view device details. The inspection choice fetches the device's
 * inspection state on a background thread. The handler then sends the user to the history screen
 * or the inspecting screen according to that state. Scanning pauses on each hit and resumes after
 * SPOT_DELAY when the dialog is dismissed, when the request fails or when the activity starts
 * again. The camera is stopped in onStop and the view is destroyed in onDestroy.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.dialog.ListenerInfo;
import com.minolio.cin.dialog.TipDialog;
import com.minolio.cin.tools.ToolError;

/**
 * 描述：扫码
 */

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;


    /**
     * Delay in milliseconds passed to every startSpotDelay call before scanning resumes.
     */
    private static final int SPOT_DELAY = 500;

    @Override
    public int bindLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void init() {

    }

    @Override
    public void bindListener() {
        // Registering this activity as the delegate routes scan hits and camera-open failures to
        // the callbacks below.
        mQRCodeView.setDelegate(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so scanning resumes each time the screen comes back to the
        // foreground.
        mQRCodeView.startSpotDelay(SPOT_DELAY);
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stopping spotting first prevents another hit while the choice dialog is open.
        mQRCodeView.stopSpot();

        String[] array = result.split("code=");
        final String deviceCode = array[array.length - 1];

        String[] item = new String[]{"设备巡检", "查看详情"};

        new AlertDialog.Builder(this)
                .setTitle("请选择:")
                .setItems(item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index: 0 fetches the inspection state, 1 opens device
                        // details with IS_DEVICE_DETAIL true and closes this screen.
                        switch (which) {
                            case 0:
                                getDeviceInfo(deviceCode);
                                break;
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putString(DeviceDetailActivity.DEVICE_CODE, deviceCode);
                                bundle.putBoolean(DeviceDetailActivity.IS_DEVICE_DETAIL, true);
                                readyGoThenKill(DeviceDetailActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel button and a back-press or outside-tap cancel both restart
                        // scanning, so any dismissal returns to a live scanner.
                        mQRCodeView.startSpotDelay(SPOT_DELAY);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mQRCodeView.startSpotDelay(SPOT_DELAY);
                    }
                })
                .show();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        TipDialog.Builder builder = new TipDialog.Builder(this);
        builder.setMessageText("请打开相机权限");
        builder.setListener(new ListenerInfo.TipListener() {
            @Override
            public void click(View view) {
                Intent localIntent = new Intent();
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On SDK 9 and later this opens the app's details page in system settings. Older
                // releases open the settings app's InstalledAppDetails screen with the package
                // passed as an extra. The scanner is closed after the user is sent there.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(localIntent);
                ScanActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * 获取设备信息
     *
     * @param deviceCode
     */
    private void getDeviceInfo(final String deviceCode) {
        // The progress shown here is dismissed first thing in handResult, whatever the outcome.
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getConfigStateByDeviceCode(deviceCode);
                Message msg = new Message();
                msg.obj = result;
                // msg.what is left unset because this handler treats every message as the
                // device-state reply.
                handler.sendMessage(msg);
            }
        }).start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            handResult(result);
        }
    };

    /**
     * 处理扫码结果
     *
     * @param result
     */
    private void handResult(JSONObject result) {
        dismiss();
        // A null result shows the request-error toast and resumes scanning.
        if (result == null) {
            showToast(R.string.request_error);
            mQRCodeView.startSpotDelay(SPOT_DELAY);
        } else {
            int code = result.getIntValue("code");
            if (1 == code) {
                JSONObject model = result.getJSONObject("model");

                // state picks the next screen. Cases 2 and 3 both pass configCode to the next
                // screen and close this one. Any other state value leaves this screen open with
                // spotting still stopped.
                String configCode = model.getString("configCode");
                int state = model.getIntValue("state");

                switch (state) {
                    case 1://无巡检配置
                        showToast("该设备下无巡检配置");
                        finish();
                        break;
                    case 2://跳转到最近一次巡检记录界面
                        Bundle historyBundle = new Bundle();
                        historyBundle.putString(InspectingHistoryActivity.CONFIG_CODE, configCode);
                        readyGoThenKill(InspectingHistoryActivity.class, historyBundle);
                        break;
                    case 3://去巡检
                        Bundle inspectingBundle = new Bundle();
                        inspectingBundle.putString(InspectingActivity.CONFIG_CODE, configCode);
                        readyGoThenKill(InspectingActivity.class, inspectingBundle);
                        break;
                    default:
                        break;
                }

            } else {
                // For any code other than 1, ToolError handles the error and scanning resumes.
                ToolError.handError(this, code);
                mQRCodeView.startSpotDelay(SPOT_DELAY);
            }
        }
    }
}
