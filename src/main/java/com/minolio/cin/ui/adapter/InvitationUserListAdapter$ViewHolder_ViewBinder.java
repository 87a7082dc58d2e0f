/*
 * Gives ButterKnife a factory for InvitationUserListAdapter.ViewHolder: bind creates the binding
 * that fills the holder's view fields and can later clear them.
 */
package com.minolio.cin.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvitationUserListAdapter$ViewHolder_ViewBinder implements ViewBinder<InvitationUserListAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, InvitationUserListAdapter.ViewHolder target, Object source) {
    return new InvitationUserListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
