/*
 * Shows the device's videos in a grid, most recently modified first, and returns the tapped one to
 * the calling activity as its result. The media store is queried on a background thread, and the
 * list is posted to a Handler that adds it to the adapter and refreshes the grid. The grid shows
 * its empty view until items arrive.
 */
package com.minolio.cin.chat.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minolio.cin.R;
import com.minolio.cin.base.adapter.BaseAdapter;
import com.minolio.cin.base.fragment.BaseFragment;
import com.minolio.cin.chat.domain.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频选择列表：设备上的视频，选中后把路径和时长（毫秒）返回给聊天页
 */
public class ImageGridFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Result extra keys: PATH holds the file path as a string and DURATION the length in
     * milliseconds as an int.
     */
    public static final String PATH = "path";
    public static final String DURATION = "dur";
    /**
     * The message code for the loaded list; handleMessage ignores any other code.
     */
    private static final int VIDEO_LIST = 140;

    private GridView gvImageGrid;
    private VideoAdapter adapter;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == VIDEO_LIST) {
                // The unchecked cast relies on VIDEO_LIST messages only ever carrying the list
                // built by queryVideos.
                adapter.addItems((List<VideoEntity>) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.fragment_image_grid;
    }

    @Override
    public int getStateLayoutId() {
        // No state layout here, so the base class's show* helpers do nothing and the grid's own
        // empty view stands in.
        return 0;
    }

    @Override
    public void init(View view) {
        gvImageGrid = ButterKnife.findById(view, R.id.gv_image_grid);
        gvImageGrid.setEmptyView(ButterKnife.findById(view, R.id.tv_image_grid_empty));
        adapter = new VideoAdapter(getActivity());
        gvImageGrid.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        gvImageGrid.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only the application context is captured, so the background query holds no reference to
        // the activity.
        final Context context = mContext.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendMessage(handler.obtainMessage(VIDEO_LIST, queryVideos(context)));
            }
        }).start();
    }

    private static List<VideoEntity> queryVideos(Context context) {
        List<VideoEntity> list = new ArrayList<>();
        // Five columns, read below by index 0 to 4 in this order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // query may return null, for example when the provider is unavailable; the list then stays
        // empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoEntity entity = new VideoEntity();
                entity.ID = cursor.getInt(0);
                entity.title = cursor.getString(1);
                entity.filePath = cursor.getString(2);
                // Stored in milliseconds; bindView divides by 1000 for display.
                entity.duration = cursor.getInt(3);
                entity.size = cursor.getInt(4);
                list.add(entity);
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoEntity entity = adapter.getItem(position);
        Intent data = new Intent();
        data.putExtra(PATH, entity.filePath);
        data.putExtra(DURATION, entity.duration);
        // Finishing right after setResult hands the path and duration to the activity that started
        // this one for a result.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private static class VideoAdapter extends BaseAdapter<VideoEntity> {

        VideoAdapter(Context context) {
            super(context);
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when no old one is offered, and its
            // views are looked up again each time.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_image_grid, parent, false);
            }
            VideoEntity entity = getItem(position);
            ImageView ivThumb = ButterKnife.findById(convertView, R.id.iv_image_grid_thumb);
            TextView tvTitle = ButterKnife.findById(convertView, R.id.tv_image_grid_title);
            // Glide loads a frame of the local video file as the thumbnail, cropped to fill the
            // cell.
            Glide.with(getContext()).load(new File(entity.filePath)).centerCrop().into(ivThumb);
            // Example: title "clip" with duration 65400 ms shows clip  65", since integer division
            // drops the remainder.
            tvTitle.setText(String.format("%s  %d\"", entity.title, entity.duration / 1000));
            return convertView;
        }
    }
}
