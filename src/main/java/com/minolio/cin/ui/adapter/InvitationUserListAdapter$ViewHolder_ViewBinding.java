/*
 * Fills the avatar, check mark, name and position fields of an
 * InvitationUserListAdapter.ViewHolder from a row view, and empties them on unbind. Every lookup
 * happens in the constructor, and unbind may run only once.
 */
package com.minolio.cin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InvitationUserListAdapter$ViewHolder_ViewBinding<T extends InvitationUserListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public InvitationUserListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The avatar must be a CircleImageView; each lookup fails at bind time if the id is missing or
    // the view's class differs.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.ivSelected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.ivSelected = null;
    target.tvName = null;
    target.tvPosition = null;

    this.target = null;
  }
}
