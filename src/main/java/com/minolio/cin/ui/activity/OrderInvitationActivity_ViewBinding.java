/*
 * Looks up the invitation grid and state layout in the source, stores them in the activity's
 * fields and forwards grid item clicks to invitationItemClick. findRequiredView fails when a view
 * is missing, and the description string names the field and method in that error. unbind clears
 * the fields and the listener, and because target is then null a second call throws.
 */
package com.minolio.cin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.stateLayout.StateLayout;

public class OrderInvitationActivity_ViewBinding<T extends OrderInvitationActivity> implements Unbinder {
  protected T target;

  private View gvInvitationView;

  public OrderInvitationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.gv_invitation, "field 'gvInvitation' and method 'invitationItemClick'");
    target.gvInvitation = finder.castView(view, R.id.gv_invitation, "field 'gvInvitation'", GridView.class);
    // Kept so unbind can detach the click listener after the activity's field has been cleared.
    gvInvitationView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards grid item clicks to invitationItemClick with the same arguments.
        target.invitationItemClick(p0, p1, p2, p3);
      }
    });
    target.slInvitation = finder.findRequiredViewAsType(source, R.id.sl_invitation, "field 'slInvitation'", StateLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvInvitation = null;
    target.slInvitation = null;

    ((AdapterView<?>) gvInvitationView).setOnItemClickListener(null);
    gvInvitationView = null;

    this.target = null;
  }
}
