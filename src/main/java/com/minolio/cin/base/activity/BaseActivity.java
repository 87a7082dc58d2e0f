/*
 * Template for every screen: subclasses supply the layout, an optional state layout id, extras
 * handling and three setup hooks, and onCreate calls them in a fixed order once per instance. Each
 * screen is registered with ToolAtyManager from onCreate to onDestroy. Taps on the state layout's
 * empty and error views feed back into doBusiness. Shared helpers cover toasts, a lazily built
 * progress dialog, navigation and the stored login token.
 */
package com.minolio.cin.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minolio.cin.R;
import com.minolio.cin.business.impl.AccountImpl;
import com.minolio.cin.business.impl.EquipmentImpl;
import com.minolio.cin.business.impl.UploadImpl;
import com.minolio.cin.business.intf.AccountIntf;
import com.minolio.cin.business.intf.EquipmentIntf;
import com.minolio.cin.business.intf.UploadIntf;
import com.minolio.cin.chat.DemoHelper;
import com.minolio.cin.constant.Config;
import com.minolio.cin.tools.ToolAtyManager;
import com.minolio.cin.tools.ToolDB;
import com.minolio.cin.tools.ToolLanguage;
import com.minolio.cin.tools.ToolPrefs;
import com.minolio.cin.tools.ToolPush;
import com.minolio.cin.tools.ToolString;
import com.minolio.cin.tools.ToolToast;
import com.minolio.cin.widget.stateLayout.StateLayout;

/**
 * 所有界面的基类。onCreate 的顺序：语言 → bindLayout → ButterKnife → 状态布局 → intent 参数
 * (only when there are extras) → init → bindListener → doBusiness.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One business object of each kind per screen, built by the field initializers before
     * onCreate, so init and doBusiness can use them at once.
     */
    protected AccountIntf accountIntf = new AccountImpl();
    protected EquipmentIntf equipmentIntf = new EquipmentImpl();
    protected UploadIntf uploadIntf = new UploadImpl();

    private Unbinder unbinder;
    /**
     * Null when getStateLayoutId returns 0; each show* helper checks for that, so screens without
     * a state layout may still call them.
     */
    private StateLayout stateLayout;
    private ProgressDialog progressDialog;

    public abstract int bindLayout();

    /**
     * Id of the StateLayout in the layout, 0 for none.
     */
    public abstract int getStateLayoutId();

    /**
     * Called only when the launching intent has extras, so subclasses need defaults for any value
     * they read here.
     */
    public abstract void getBundleExtras(Bundle extras);

    public abstract void init();

    public abstract void bindListener();

    public abstract void doBusiness(Context mContext);

    /**
     * When this is false and the screen has an action bar, the up arrow is turned on, and both the
     * home menu item and a Toolbar's navigation click then finish the screen.
     */
    public abstract boolean hideBackButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the manager holds the screen for its whole
        // life.
        ToolAtyManager.getInstance().addActivity(this);
        ToolLanguage.setLan(this);
        // the label was read before the language was set
        setTitle(R.string.app_name);
        setContentView(bindLayout());
        // Binding must come after setContentView, since ButterKnife looks the views up in the
        // layout just inflated.
        unbinder = ButterKnife.bind(this);
        if (getStateLayoutId() != 0) {
            // The id must name a StateLayout in that layout; otherwise findViewById gives null and
            // setting the listeners throws.
            stateLayout = (StateLayout) findViewById(getStateLayoutId());
            stateLayout.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyClick();
                }
            });
            stateLayout.setOnErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorClick();
                }
            });
        }
        // Extras are delivered before init, so init and doBusiness can rely on the values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !hideBackButton()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Screens that override onOptionsItemSelected without calling super still go back.
            View bar = findViewById(R.id.action_bar);
            // With no view of that id, or one that is not a Toolbar, going back relies on
            // onOptionsItemSelected alone.
            if (bar instanceof Toolbar) {
                ((Toolbar) bar).setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // The hooks run last and in this order, so listeners are in place before doBusiness starts
        // loading.
        init();
        bindListener();
        doBusiness(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a showing progress dialog is not left on the window of a destroyed
        // screen.
        dismiss();
        if (unbinder != null) {
            // Releases the views bound in onCreate; the null check covers an onCreate that ended
            // before binding.
            unbinder.unbind();
        }
        ToolAtyManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Retry from the empty view: loading, then doBusiness again.
     */
    protected void onEmptyClick() {
        // doBusiness runs again on the same instance, so it must tolerate repeated calls;
        // onErrorClick retries the same way.
        showLoading();
        doBusiness(this);
    }

    /**
     * Retry from the error view: loading, then doBusiness again.
     */
    protected void onErrorClick() {
        showLoading();
        doBusiness(this);
    }

    public void showToast(int resId) {
        ToolToast.showToast(this, resId);
    }

    public void showToast(String msg) {
        ToolToast.showToast(this, msg);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.base_loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Not shown again while already showing, nor once the screen is finishing and its window
        // is going away.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    public void showEmpty() {
        if (stateLayout != null) {
            stateLayout.showEmpty();
        }
    }

    public void showError() {
        if (stateLayout != null) {
            stateLayout.showError();
        }
    }

    public void readyGo(Class<?> clazz) {
        // With no bundle the intent has no extras, so a BaseActivity target skips getBundleExtras.
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    public void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        finish();
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored token; logout writes an empty one, so it reads as
        // logged out just like a token that was never saved.
        return !ToolString.isEmpty(ToolPrefs.get(this, Config.TOKEN, ""));
    }

    public void saveToken(String token) {
        ToolPrefs.put(this, Config.TOKEN, token);
    }

    public void saveAccountAndPass(String account, String pass) {
        ToolPrefs.put(this, Config.ACCOUNT, account);
        ToolPrefs.put(this, Config.PASSWORD, pass);
    }

    /**
     * Ends the session: push alias, chat, stored user, token and saved account. The language
     * choice stays.
     */
    public void logout(Activity activity) {
        ToolPush.getInstance().unSetAlias(activity);
        DemoHelper.getInstance().logout(true, null);
        ToolDB.getInstance().clearUserInfo();
        ToolPrefs.put(activity, Config.TOKEN, "");
        ToolPrefs.put(activity, Config.ACCOUNT, "");
        ToolPrefs.put(activity, Config.PASSWORD, "");
    }
}
