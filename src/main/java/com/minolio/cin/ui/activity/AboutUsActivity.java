/*
 * Screen that shows the app's version name, formatted into the about_version string. Of the base
 * activity hooks, it fills only bindLayout and doBusiness, and it keeps the back button shown.
 */
package com.minolio.cin.ui.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.minolio.cin.R;
import com.minolio.cin.base.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void init() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Stays null if the package lookup fails, and is then formatted as a null argument.
        String versionName = null;
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText(String.format(mContext.getResources().getString(R.string.about_version), versionName));
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

}
