/*
 * Fragment counterpart of BaseActivity: subclasses give the layout, an optional state layout id
 * and setup hooks, and onCreateView runs them every time the view is created, so they run again
 * whenever the view is rebuilt. The Context saved in onAttach serves toasts, navigation and
 * retries. The state layout reference is dropped together with the view, so the show* helpers do
 * nothing while no view exists.
 */
package com.minolio.cin.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minolio.cin.R;
import com.minolio.cin.business.impl.AccountImpl;
import com.minolio.cin.business.impl.EquipmentImpl;
import com.minolio.cin.business.impl.UploadImpl;
import com.minolio.cin.business.intf.AccountIntf;
import com.minolio.cin.business.intf.EquipmentIntf;
import com.minolio.cin.business.intf.UploadIntf;
import com.minolio.cin.tools.ToolToast;
import com.minolio.cin.widget.stateLayout.StateLayout;

/**
 * 所有 Fragment 的基类。Each time the view is made: bindLayout → ButterKnife → state layout →
 * init(view) → bindListener → doBusiness. The views are unbound when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and not cleared on detach; onCreateView passes it to doBusiness, which
     * always runs after attach.
     */
    protected Context mContext;
    protected AccountIntf accountIntf = new AccountImpl();
    protected EquipmentIntf equipmentIntf = new EquipmentImpl();
    protected UploadIntf uploadIntf = new UploadImpl();

    private Unbinder unbinder;
    private StateLayout stateLayout;
    private ProgressDialog progressDialog;

    public abstract int bindLayout();

    /**
     * Id of the StateLayout in the layout, 0 for none.
     */
    public abstract int getStateLayoutId();

    /**
     * Receives the freshly inflated root, because getView() is not yet set while onCreateView is
     * running.
     */
    public abstract void init(View view);

    public abstract void bindListener();

    public abstract void doBusiness(Context mContext);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getStateLayoutId() != 0) {
            stateLayout = (StateLayout) view.findViewById(getStateLayoutId());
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
        init(view);
        bindListener();
        // Runs on each view creation, so the work it starts repeats when the view is recreated,
        // for example on return from the back stack.
        doBusiness(mContext);
        return view;
    }

    @Override
    public void onDestroyView() {
        dismiss();
        // Cleared so show* calls arriving after the view is gone find null and do nothing, instead
        // of touching a detached layout.
        stateLayout = null;
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a later onDestroyView without a new bind does not unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Retry from the empty view: loading, then doBusiness again.
     */
    protected void onEmptyClick() {
        showLoading();
        doBusiness(mContext);
    }

    /**
     * Retry from the error view: loading, then doBusiness again.
     */
    protected void onErrorClick() {
        showLoading();
        doBusiness(mContext);
    }

    public void showToast(int resId) {
        ToolToast.showToast(mContext, resId);
    }

    public void showToast(String msg) {
        ToolToast.showToast(mContext, msg);
    }

    public void showProgress() {
        // Without a host activity there is no window for a dialog, so the call returns quietly.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            // Built on the host activity, since a ProgressDialog needs an activity context; it is
            // made once per fragment and reused across views.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.base_loading));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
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
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        // Goes through the fragment's own startActivity, which requires the fragment to be
        // attached.
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
