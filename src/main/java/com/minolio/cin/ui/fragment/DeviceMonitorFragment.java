/*
 * Shows one device's points in two grids and keeps them current by polling while the fragment is
 * resumed. newInstance stores the device code in the arguments Bundle and onCreate reads it back.
 * An Rx interval ticks every 5000 ms; each tick starts a worker thread that calls
 * equipmentIntf.getDevicePointList and posts the JSON to handler, which applies it on the thread
 * that created the fragment. Successful results are split by each point's type into the sz and mn
 * adapters, and the state layout moves between loading, content, empty and error. Tapping an mn
 * point opens PointMonitorActivity with that point's code, name and range.
 */
package com.minolio.cin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.minolio.cin.R;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.ui.activity.PointMonitorActivity;
import com.minolio.cin.ui.adapter.PointMnAdapter;
import com.minolio.cin.ui.adapter.PointSzAdapter;
import com.minolio.cin.widget.InnerGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class DeviceMonitorFragment extends BaseFragment {
    /**
     * Tags the point-list message; the value only has to match between getPointList and
     * handleMessage.
     */
    private static final int DEVICE_POINT_LIST = 0x8C;

    @BindView(R.id.gv_device_point_sz)
    InnerGridView gvDevicePointSz;
    @BindView(R.id.gv_device_point_mn)
    InnerGridView gvDevicePointMn;

    /**
     * Points whose type is exactly sz go to szAdapter and all others to mnAdapter; see shuntList.
     */
    private PointSzAdapter szAdapter;
    private PointMnAdapter mnAdapter;

    /**
     * Stays null when the fragment has no arguments, and is then passed as null to
     * getDevicePointList.
     */
    private String deviceCode;

    /**
     * Kept so onPause can stop the polling started in onResume; each resume replaces it with a new
     * subscription.
     */
    private Subscription subscription;

    /**
     * The code travels in the arguments Bundle, which the framework keeps across recreation,
     * rather than in a field set from outside.
     */
    public static DeviceMonitorFragment newInstance(String deviceCode){
        DeviceMonitorFragment fragment = new DeviceMonitorFragment();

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
        return R.layout.fragment_device_monitor;
    }

    @Override
    public int getStateLayoutId() {
        return R.id.sl_point;
    }

    @Override
    public void init(View view) {
        szAdapter = new PointSzAdapter(getActivity());
        gvDevicePointSz.setAdapter(szAdapter);

        mnAdapter = new PointMnAdapter(getActivity());
        gvDevicePointMn.setAdapter(mnAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the loading state is shown here; data comes from the polling started in onResume.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // First tick after 1 ms, then every 5000 ms, so the list loads almost at once on each
        // resume. interval runs on RxJava's computation scheduler by default, so onNext and the
        // thread start in getPointList happen off the main thread.
        subscription = Observable.interval(1, 5000, TimeUnit.MILLISECONDS).subscribe(observer);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops further ticks while paused; a request already running still posts its result to
        // handler.
        if(subscription!= null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    /**
     * Errors and completion are ignored; each tick only triggers a fetch.
     */
    Observer<Long> observer =  new Observer<Long>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Long aLong) {
            getPointList();
        }
    };

    @OnItemClick(R.id.gv_device_point_mn)
    public void mnItemClick(AdapterView<?> parent, View view, int position, long id){
        // The tapped cell's JSON supplies pointCode and name as extras.
        JSONObject mnObject = mnAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(PointMonitorActivity.POINT_CODE, mnObject.getString("pointCode"));
        bundle.putString(PointMonitorActivity.POINT_NAME, mnObject.getString("name"));
        // config is separated by "|$|": index 1 holds the minimum, index 2 the maximum. For
        // example "x|$|0.5|$|80" gives MIN 0.5 and MAX 80; a config that lacks them opens the
        // chart without its range.
        try {
            String[] configArray = mnObject.getString("config").split("\\|\\$\\|");
            bundle.putFloat(PointMonitorActivity.MIN, Float.valueOf(configArray[1]));
            bundle.putFloat(PointMonitorActivity.MAX, Float.valueOf(configArray[2]));
        } catch (Exception e) {
            // A missing config makes split throw a NullPointerException and a non-number a
            // NumberFormatException, both caught here; with "x|$|0.5" MIN is already put before
            // index 2 fails, so only MAX is absent.
            e.printStackTrace();
        }

        readyGo(PointMonitorActivity.class, bundle);
    }

    /**
     * One new thread per tick; a reply slower than 5000 ms can overlap the next request, and
     * replies are applied in the order they reach handler.
     */
    private void getPointList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getDevicePointList(deviceCode);
                Message msg = new Message();
                msg.obj = result;
                msg.what = DEVICE_POINT_LIST;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Handler built with no Looper, so it uses the looper of the thread that created the fragment;
     * messages with any other what are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what){
                case DEVICE_POINT_LIST:
                    handDevicePointListResult(result);
                    break;
            }
        }
    };

    /**
     * A null result shows the error state; code 1 means success, and any other code also shows
     * error and is passed to ToolError.handError.
     */
    private void handDevicePointListResult(JSONObject result){
        if(result == null){
            showError();
        }else {
            int code = result.getIntValue("code");
            if (1 == code) {
                // fastjson keeps a JSON array as a JSONArray, which is a List, so this cast holds
                // for an array value.
                List<JSONObject> pointList = (List<JSONObject>) result.get("list");

                shuntList(pointList);

            } else {
                showError();
                ToolError.handError(getActivity(), code);
            }
        }
    }

    /**
     * Rebuilds both adapters on every successful poll. Example: types sz, mn and null give one sz
     * item and two mn items, since anything not exactly sz, null included, goes to mn. A null or
     * empty list shows the empty state and leaves both adapters unchanged.
     */
    private void shuntList(List<JSONObject> pointList){
        if(pointList != null && pointList.size() > 0){
            List<JSONObject> szList = new ArrayList<JSONObject>();
            List<JSONObject> mnList = new ArrayList<JSONObject>();

            for(int i=0; i<pointList.size(); i++){
                JSONObject point = pointList.get(i);
                String type = point.getString("type");
                if("sz".equals(type)){
                    szList.add(point);
                }else {
                    mnList.add(point);
                }
            }

            szAdapter.clear();
            szAdapter.addItems(szList);
            szAdapter.notifyDataSetChanged();

            mnAdapter.clear();
            mnAdapter.addItems(mnList);
            mnAdapter.notifyDataSetChanged();

            showContent();
        } else {
            showEmpty();
        }
    }
}
