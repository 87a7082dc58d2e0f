// Stand-in for imgselector's ImageSelector (io.github.lijunguan.imgselector.ImageSelector): holds the picker
// settings and starts AlbumActivity; the chosen paths come back in "selected_result" (request code 4132).
package io.github.lijunguan.imgselector;

import android.app.Activity;
import android.content.Intent;

import io.github.lijunguan.imgselector.album.AlbumActivity;

public class ImageSelector {
    public static final int MULTI_MODE = 1;
    public static final int REQUEST_SELECT_IMAGE = 0x1024;
    public static final String SELECTED_RESULT = "selected_result";
    public static final String ARG_ALBUM_CONFIG = "albumConfig";

    private static final ImageSelector instance = new ImageSelector();
    private final AlbumConfig config = new AlbumConfig();

    public static ImageSelector getInstance() {
        return instance;
    }

    public AlbumConfig getConfig() {
        return config;
    }

    public void setToolbarColor(int color) {
        config.toolbarColor = color;
    }

    /** Accepted and ignored: this stand-in's picker lists the device's image files only, with no camera cell. */
    public void setShowCamera(boolean show) {
    }

    public void setMaxCount(int max) {
        config.maxCount = max;
    }

    public void setSelectModel(int model) {
        config.selectModel = model;
    }

    public void startSelect(Activity activity) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(ARG_ALBUM_CONFIG, config);
        activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
    }
}
