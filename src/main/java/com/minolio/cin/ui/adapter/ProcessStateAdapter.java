/*
 * Shows a list of process steps as rows coloured and labelled by run state: processed, processing
 * or not processed. A Timer started by startRefreshTime posts mRefreshTimeRunnable to mHandler
 * every 1100 ms. Each tick advances sharedRunTime, writes it into running rows and asks the list
 * to rebind. bindView and the tick share mCountdownVHList, a map from each bound position to its
 * holder, and both lock on the map itself. cancelRefreshTime stops the Timer and drops pending
 * ticks, and startRefreshTime must be called again to resume.
 */
package com.minolio.cin.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.tools.ToolTime;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class ProcessStateAdapter extends BaseAdapter<JSONObject> {
    private Timer mTimer;
    /**
     * True while no Timer is running. It starts true so that the first startRefreshTime creates
     * one.
     */
    private boolean isCancel = true;
    /**
     * Built with the no-argument constructor, so ticks run on the looper of the thread that
     * created the adapter.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts at 0. startRefreshTime sets it to -1 so that the next bind of a running row seeds it
     * from that row's runTime.
     */
    private int sharedRunTime;
    /**
     * Runs on mHandler's thread. Each tick adds 1 to sharedRunTime for every tracked row still running,
     * so two running rows raise it by 2. Rows that stopped running are dropped from tracking.
     */
    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // With nothing tracked, the tick returns before notifyDataSetChanged, so no rebind
            // happens until bindView registers a holder again.
            if (mCountdownVHList.size() == 0) {
                return;
            }
            synchronized (mCountdownVHList) {
                int key;
                // Walked from the end, so removing an entry shifts none that is still to be visited.
                for (int i = mCountdownVHList.size() - 1; i >= 0; i--) {
                    key = mCountdownVHList.keyAt(i);
                    ViewHolder holder = mCountdownVHList.get(key);
                    // Keys are positions used as list indices, so the list must still hold every
                    // tracked position when a tick runs.
                    JSONObject item = getList().get(key);
                    int runState = item.getJSONObject("state").getIntValue("runState");
                    if (2 == runState) {
                        ++sharedRunTime;
                        holder.refreshTime(sharedRunTime);
                    } else {
                        mCountdownVHList.remove(key);
                    }
                }
                // Rebinding re-registers the visible holders and redraws running rows from
                // sharedRunTime.
                notifyDataSetChanged();
            }
        }
    };
    /**
     * Shared formatter for start and end times, giving for example 14:05:09 on a 24-hour clock.
     */
    private SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    /**
     * Keyed by position, so the same recycled holder can sit under more than one key.
     */
    private final SparseArray<ViewHolder> mCountdownVHList = new SparseArray<ViewHolder>();

    public ProcessStateAdapter(Context context) {
        super(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_process_state, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Locks on the same object the tick walks under.
        synchronized (mCountdownVHList) {
            mCountdownVHList.put(position, holder);
        }
        JSONObject object = getItem(position);
        JSONObject state = object.getJSONObject("state");
        holder.tvProcessPosition.setText(String.valueOf(position + 1));
        holder.tvStateTitle.setText(object.getString("name"));
        // The casts assume both backgrounds are GradientDrawable shapes. mutate() gives each row its
        // own copy, so setColor and setStroke change only this row.
        GradientDrawable tvProcessPositionColor = (GradientDrawable) holder.tvProcessPosition.getBackground().mutate();
        GradientDrawable rlytProcessContentColor = (GradientDrawable) holder.rlytProcessContent.getBackground().mutate();
        // fastjson yields 0 for any of these fields that is missing, so a state without runState
        // matches no case.
        long startTime = state.getLongValue("startTime");
        int runTime = state.getIntValue("runTime");
        long time = state.getLongValue("time");
        int runState = state.getIntValue("runState");
        // Any runState other than 1, 2 or 3 leaves the colours, icon and texts as the recycled
        // view had them.
        switch (runState) {
            case 1:
                /*已经处理*/
                int processed = R.color.processed;
                holder.view1.setBackgroundResource(processed);
                holder.view2.setBackgroundResource(processed);
                holder.view3.setBackgroundResource(processed);
                tvProcessPositionColor.setColor(getColor(processed));
                rlytProcessContentColor.setStroke(1, getColor(processed));
                Glide.with(getContext()).load(R.mipmap.ic_processed_already).into(holder.ivProcessState);
                holder.tvStateStartTime.setText(String.format("开始时间:%s", ToolTime.milliseconds2String(startTime, format)));
                holder.tvStateEndTime.setText(String.format("结束时间:%s", ToolTime.milliseconds2String(time, format)));
                // A processed row shows its own stored runTime, not the shared counter.
                holder.tvStateExecuteTime.setText(String.format("已执行:%s", ToolTime.formatDuring(runTime)));
                break;
            case 2:
                /*正在处理*/
                if (-1 == sharedRunTime) {
                    sharedRunTime = runTime;
                }
                int processing = R.color.processing;
                holder.view1.setBackgroundResource(processing);
                holder.view2.setBackgroundResource(processing);
                holder.view3.setBackgroundResource(processing);
                tvProcessPositionColor.setColor(getColor(processing));
                rlytProcessContentColor.setStroke(1, getColor(processing));
                // asGif makes Glide play the processing icon as an animation.
                Glide.with(getContext()).load(R.mipmap.ic_processing).asGif().into(holder.ivProcessState);
                holder.tvStateStartTime.setText(String.format("开始时间:%s", ToolTime.milliseconds2String(startTime, format)));
                holder.tvStateEndTime.setText("结束时间:暂无");
                // Shows sharedRunTime, not this row's own runTime.
                holder.tvStateExecuteTime.setText(String.format("已执行:%s", ToolTime.formatDuring(sharedRunTime)));
                break;
            case 3:
                /*待处理*/
                int not_process = R.color.not_process;
                holder.view1.setBackgroundResource(not_process);
                holder.view2.setBackgroundResource(not_process);
                holder.view3.setBackgroundResource(not_process);
                tvProcessPositionColor.setColor(getColor(not_process));
                rlytProcessContentColor.setStroke(1, getColor(not_process));
                Glide.with(getContext()).load(R.mipmap.ic_processed_not).into(holder.ivProcessState);
                holder.tvStateStartTime.setText("开始时间:暂无");
                holder.tvStateEndTime.setText("结束时间:暂无");
                holder.tvStateExecuteTime.setText("已执行:暂无");
                break;
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.view1)
        View view1;
        @BindView(R.id.tv_process_position)
        TextView tvProcessPosition;
        @BindView(R.id.view2)
        View view2;
        @BindView(R.id.view3)
        View view3;
        @BindView(R.id.tv_state_title)
        TextView tvStateTitle;
        @BindView(R.id.tv_state_startTime)
        TextView tvStateStartTime;
        @BindView(R.id.tv_state_endTime)
        TextView tvStateEndTime;
        @BindView(R.id.tv_state_executeTime)
        TextView tvStateExecuteTime;
        @BindView(R.id.iv_process_state)
        ImageView ivProcessState;
        @BindView(R.id.rlyt_process_content)
        RelativeLayout rlytProcessContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Updates only the elapsed label, so a tick can refresh it without recolouring the row.
         */
        public void refreshTime(int curTime) {
            tvStateExecuteTime.setText(String.format("已执行:%s", ToolTime.formatDuring(curTime)));
        }
    }

    /**
     * Resets the counter so the next running bind reseeds it. A new Timer is made only if the last
     * one was cancelled, so repeated calls while it runs only reset sharedRunTime.
     */
    public void startRefreshTime() {
        sharedRunTime = -1;
        if (isCancel) {//如果上一个定时器被cancel了，则重新开启一个定时器
            // Cancelling a Timer that is already cancelled has no effect, so this call is harmless
            // after cancelRefreshTime.
            if (mTimer != null) {
                mTimer.cancel();
            }
            isCancel = false;
            mTimer = new Timer();
            // The first tick fires at once, then one follows every 1100 ms. The Timer thread only
            // posts, and leaves the view work to mHandler's thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(mRefreshTimeRunnable);
                }
            }, 0, 1100);
        }

    }

    /**
     * Stops new ticks and removes ticks that were posted but have not run yet. sharedRunTime keeps
     * its value.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }
}
