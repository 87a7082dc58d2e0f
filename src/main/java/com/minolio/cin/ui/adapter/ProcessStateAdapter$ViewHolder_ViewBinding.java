/*
 * Fills the ten view fields of a process step row holder by id when constructed, and nulls each of
 * them in unbind. view1, view2 and view3 are looked up as plain views. The others must have the
 * declared text, image or layout type, so a missing or mismatched view fails at construction.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class ProcessStateAdapter$ViewHolder_ViewBinding<T extends ProcessStateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProcessStateAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The adapter only sets background resources on the three plain views, so no narrower type is
    // needed.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvProcessPosition = finder.findRequiredViewAsType(source, R.id.tv_process_position, "field 'tvProcessPosition'", TextView.class);
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvStateTitle = finder.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
    target.tvStateStartTime = finder.findRequiredViewAsType(source, R.id.tv_state_startTime, "field 'tvStateStartTime'", TextView.class);
    target.tvStateEndTime = finder.findRequiredViewAsType(source, R.id.tv_state_endTime, "field 'tvStateEndTime'", TextView.class);
    target.tvStateExecuteTime = finder.findRequiredViewAsType(source, R.id.tv_state_executeTime, "field 'tvStateExecuteTime'", TextView.class);
    target.ivProcessState = finder.findRequiredViewAsType(source, R.id.iv_process_state, "field 'ivProcessState'", ImageView.class);
    // The adapter casts this layout's background, and the position text's background, to
    // GradientDrawable; the binding itself does not check that.
    target.rlytProcessContent = finder.findRequiredViewAsType(source, R.id.rlyt_process_content, "field 'rlytProcessContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view1 = null;
    target.tvProcessPosition = null;
    target.view2 = null;
    target.view3 = null;
    target.tvStateTitle = null;
    target.tvStateStartTime = null;
    target.tvStateEndTime = null;
    target.tvStateExecuteTime = null;
    target.ivProcessState = null;
    target.rlytProcessContent = null;

    this.target = null;
  }
}
