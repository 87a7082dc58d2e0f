/*
 * Hosts the image-picking list screen. The base activity inflates activity_image_grid from
 * bindLayout, and init places a single ImageGridFragment into R.id.content under the TAG key; the
 * remaining hooks are empty or return fixed values.
 */
package com.minolio.cin.chat.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;

/**
 * 图片选择列表
 */

public class ImageGridActivity extends BaseActivity {
	private static final String TAG = "ImageGridActivity";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_image_grid;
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
		// 添加图片显示列表
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
		// After the activity is recreated, the fragment manager restores the earlier fragment
		// under TAG, so this check keeps a second grid from being stacked on top of it.
		if (fragment == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.content, new ImageGridFragment(), TAG);
			ft.commit();
		}
	}

	@Override
	public void bindListener() {

	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public boolean hideBackButton() {
		return false;
	}
}
