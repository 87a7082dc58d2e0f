// Stand-in for imgselector's picker screen (io.github.lijunguan.imgselector.album.AlbumActivity): a plain
// Activity built in code with the device's images (MediaStore) in a grid; a tap chooses (tints) an image,
// up to the config's maxCount (one in single mode, which returns at once); ✓ returns "selected_result".
package io.github.lijunguan.imgselector.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import io.github.lijunguan.imgselector.AlbumConfig;
import io.github.lijunguan.imgselector.ImageSelector;

/**
 * Builds its bar and three-column grid in code, then fills the grid from the media store at once,
 * or after the storage permission request returns, whatever the answer. One chosen list drives the
 * grid's tint, the counter text and the result intent, while ← finishes without setting a result.
 */
public class AlbumActivity extends Activity implements AdapterView.OnItemClickListener {
    private AlbumConfig config;
    private final ArrayList<String> chosen = new ArrayList<>();
    private TextView count;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (AlbumConfig) getIntent().getSerializableExtra(ImageSelector.ARG_ALBUM_CONFIG);
        if (config == null) config = ImageSelector.getInstance().getConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.toolbarColor);
        bar.addView(barText("←"), new LinearLayout.LayoutParams(-2, -1));
        bar.addView(count = barText(""), new LinearLayout.LayoutParams(0, -1, 1));
        bar.addView(barText("✓"), new LinearLayout.LayoutParams(-2, -1));
        root.addView(bar, -1, (int) (52 * getResources().getDisplayMetrics().density));
        final int side = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new ArrayAdapter<String>(this, 0, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setLayoutParams(new AbsListView.LayoutParams(-1, side));
                }
                Glide.with(AlbumActivity.this).load(new File(getItem(position))).centerCrop().into(image);
                if (chosen.contains(getItem(position))) image.setColorFilter(config.toolbarColor & 0x00FFFFFF | 0x99000000);
                else image.clearColorFilter();
                return image;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        showCount();
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        load();
    }

    private TextView barText(final String text) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextColor(Color.WHITE);
        t.setTextSize(18);
        t.setGravity(Gravity.CENTER);
        t.setPadding(40, 0, 40, 0);
        if (!text.isEmpty()) t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("✓".equals(text)) done();
                else finish();
            }
        });
        return t;
    }

    /** Image files known to the media store, newest first. */
    private void load() {
        adapter.clear();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (c.getString(0) != null && new File(c.getString(0)).isFile()) adapter.add(c.getString(0));
            }
        } catch (SecurityException e) {
            // no permission: the grid stays empty
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = adapter.getItem(position);
        if (config.selectModel != ImageSelector.MULTI_MODE) {
            chosen.clear();
            chosen.add(path);
            done();
            return;
        }
        if (!chosen.remove(path) && chosen.size() < config.maxCount) chosen.add(path);
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        count.setText(chosen.size() + "/" + Math.max(config.maxCount, 0));
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECTED_RESULT, chosen));
        finish();
    }
}
