/*
 * Plots one monitoring point's live reading as a line chart that gains one sample per second. The
 * point code, the y-axis bounds and the series name arrive as extras, and init styles the chart.
 * doBusiness fetches once immediately and then once per tick of a one-second Rx interval. Each
 * fetch runs on a new thread and posts the reply JSON to handler as a POINT_REAL_TIME_DATA
 * message. The handler parses the reply and calls addData, which appends a timestamp and an Entry
 * and refreshes the chart. onStop cancels the interval.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;
import com.minolio.cin.tools.ToolError;
import com.minolio.cin.tools.ToolTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 描述：点位实时监测界面
 */

public class PointMonitorActivity extends BaseActivity {

    @BindView(R.id.chart_point_monitor)
    LineChart chartPointMonitor;


    /**
     * Marks realtime-data replies for handler; a message with any other what value is ignored.
     */
    private static final int POINT_REAL_TIME_DATA = 160;

    /**
     * Keys for the extras read in getBundleExtras: the point code and the name are read as
     * strings, and MIN and MAX as floats.
     */
    public static final String POINT_CODE = "POINT_CODE";
    public static final String MIN = "MIN";
    public static final String MAX = "MAX";
    public static final String POINT_NAME = "POINT_NAME";

    private String pointCode;
    private float min;
    private float max;
    private String pointName;

    private Subscription subscription;

    /**
     * values and timeList grow together, so the entry at x index n was received at
     * timeList.get(n). The x-axis formatter depends on this, and nothing removes entries.
     */
    ArrayList<Entry> values = new ArrayList<Entry>();
    List<Long> timeList = new ArrayList<Long>();
    /**
     * Next x index to assign; it starts at 0 and rises by one with each added Entry, so within
     * this class it stays equal to values.size().
     */
    int nextX = 0;


    @Override
    public int bindLayout() {
        return R.layout.activity_point_monitor;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle extras) {
        pointCode = extras.getString(POINT_CODE);
        // Bundle.getFloat returns 0 for an absent key, so a missing bound sets that y-axis limit
        // to 0.
        min = extras.getFloat(MIN);
        max = extras.getFloat(MAX);
        pointName = extras.getString(POINT_NAME);
    }

    @Override
    public void init() {
        chartPointMonitor.setDrawGridBackground(false);
        chartPointMonitor.setDescription(new Description());
        chartPointMonitor.setNoDataText("");
        chartPointMonitor.setTouchEnabled(true);
        chartPointMonitor.setDragEnabled(true);
        //x轴缩放
        chartPointMonitor.setScaleXEnabled(true);
        //y轴不缩放
        chartPointMonitor.setScaleYEnabled(false);
        chartPointMonitor.setPinchZoom(true);

        //X轴
        XAxis xAxis = chartPointMonitor.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A minimum of 0 and a granularity of 1 keep x labels on whole sample indexes, which the
        // formatter below turns into times.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        // Created once and shared by every label call the formatter makes.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm:ss");

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index into timeList. With one sample, every
                // label shows that sample's time. Negative values get an empty label.
                int index = (int) value;
                return timeList.size() == 1
                        ? ToolTime.milliseconds2String(timeList.get(0), dateFormat)
                        : index >= 0 ? ToolTime.milliseconds2String(timeList.get(index), dateFormat) : "";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });


        xAxis.setTextColor(Color.GRAY);

        //Y轴
        YAxis leftAxis = chartPointMonitor.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The y range is pinned to the min and max passed in rather than fitted to the data, and y
        // scaling is turned off above, so the visible range stays fixed.
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        //坐标轴是否显示0
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawLimitLinesBehindData(true);
        chartPointMonitor.getAxisRight().setEnabled(false);

        //动画显示
        chartPointMonitor.animateX(2500);
        Legend l = chartPointMonitor.getLegend();
        l.setForm(Legend.LegendForm.LINE);

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        //获取数据
        getPointRealData();

        // The interval's first tick arrives one second after subscribing, so the direct call above
        // supplies the first sample. Each tick starts another fetch without waiting for the
        // previous one, so fetches overlap when one takes longer than a second.
        subscription = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Observer<Long>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Long number) {
                getPointRealData();

            }
        });

    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops new ticks once the screen stops; fetch threads already running still post their
        // results to handler.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    private void getPointRealData() {
        // The request runs on its own thread and does not touch the chart. The result, which may
        // be null, is handed to handler, and handler does the chart work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = equipmentIntf.getPointRealtimeData(pointCode);
                Message msg = new Message();
                msg.obj = result;
                msg.what = POINT_REAL_TIME_DATA;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private void handPointRealDataResult(JSONObject result) {
        if (result != null) {
            // fastjson's getIntValue returns 0 when "code" is absent, so such a reply goes to
            // ToolError like any other code that is not 1.
            int code = result.getIntValue("code");
            // Code 1 means success. Only the first element of list is plotted, and an empty or absent
            // list is dropped like a null result. Other codes go to ToolError.
            if (1 == code) {
                JSONArray array = result.getJSONArray("list");
                if (array != null && !array.isEmpty()) {
                    JSONObject object = array.getJSONObject(0);
                    // Example: the reply {"code":1,"list":[{"value":23.5},{"value":9}]} plots only
                    // 23.5.
                    float value = object.getFloatValue("value");

                    addData(value);
                }

            } else {
                ToolError.handError(this, code);
            }
        }
    }

    //handle增加数据
    public void addData(float value) {

        // The time is taken when the reply is handled, not read from the reply, so timeList
        // records arrival times.
        timeList.add(System.currentTimeMillis());

        values.add(new Entry(nextX++, value));

        // The first call builds and styles the data set. Later calls reuse data set 0 and give it
        // the whole values list, then notify both the data and the chart so they recompute.
        // Example: on the third sample the set holds entries at x 0, 1 and 2.
        if (chartPointMonitor.getData() != null &&
                chartPointMonitor.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chartPointMonitor.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chartPointMonitor.getData().notifyDataChanged();
            chartPointMonitor.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, pointName);
            set1.setColor(Color.parseColor("#0590FF"));
            set1.setCircleColor(Color.parseColor("#F65A70"));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawFilled(true);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_chart_fiil);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            // set data
            chartPointMonitor.setData(data);
        }
        chartPointMonitor.invalidate();
    }


    /**
     * A Handler built without a Looper argument binds to the thread that creates the activity, so
     * handleMessage and all chart changes run there, not on the fetch threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject result = (JSONObject) msg.obj;
            switch (msg.what) {
                case POINT_REAL_TIME_DATA:
                    handPointRealDataResult(result);
                    break;
                default:
                    break;
            }
        }
    };

}
