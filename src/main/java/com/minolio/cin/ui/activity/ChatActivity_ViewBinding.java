/*
 * Connects the chat screen's views to ChatActivity's fields and its click and touch handlers, and
 * undoes all of this in unbind. The constructor looks up each view through the Finder. Where the
 * activity has a field, it casts and stores the view there. Every view that gets a listener is
 * also kept in a private field here, so that unbind can detach the listener later. unbind clears
 * the activity's fields first, then the listeners, then target. Calling unbind a second time
 * throws.
 */
package com.minolio.cin.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.minolio.cin.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. Its null state afterwards is what marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * The private View fields exist only so unbind can remove listeners. The five llytMore views
   * have no field on the activity, so this is their only reference.
   */
  private View ivVoiceAndKeyboardView;

  private View btnVoiceView;

  private View ivSendView;

  private View llytMoreInvitationView;

  private View llytMoreSendView;

  private View llytMoreCloseView;

  private View llytMoreVideoView;

  private View llytMorePictureView;

  public ChatActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout. The description names both the
    // field and the handler method so the failure message points at both.
    view = finder.findRequiredView(source, R.id.iv_voice_and_keyboard, "field 'ivVoiceAndKeyboard' and method 'keyboardClick'");
    target.ivVoiceAndKeyboard = finder.castView(view, R.id.iv_voice_and_keyboard, "field 'ivVoiceAndKeyboard'", ImageView.class);
    ivVoiceAndKeyboardView = view;
    // The debouncing listener lets a burst of quick taps produce one keyboardClick rather than
    // several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardClick();
      }
    });
    target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'voiceTouch'");
    target.btnVoice = finder.castView(view, R.id.btn_voice, "field 'btnVoice'", Button.class);
    btnVoiceView = view;
    // This touch listener is not debounced. Every MotionEvent on the button (down, move, up)
    // reaches voiceTouch, and its return value decides whether the event counts as consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.voiceTouch(p0,p1);
      }
    });
    target.evrvChat = finder.findRequiredViewAsType(source, R.id.evrv_chat, "field 'evrvChat'", EaseVoiceRecorderView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llytOrderFunction = finder.findRequiredViewAsType(source, R.id.llyt_order_function, "field 'llytOrderFunction'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'sendTextClick'");
    target.ivSend = finder.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTextClick();
      }
    });
    target.panelRoot = finder.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
    target.ecmlMessageList = finder.findRequiredViewAsType(source, R.id.ecml_message_list, "field 'ecmlMessageList'", EaseChatMessageList.class);
    // Only a click handler is bound for this layout and no activity field, which is why the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.llyt_more_invitation, "method 'invitationClick'");
    llytMoreInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invitationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_more_send, "method 'sendClick'");
    llytMoreSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_more_close, "method 'closeClick'");
    llytMoreCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_more_video, "method 'videoClick'");
    llytMoreVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_more_picture, "method 'pictureClick'");
    llytMorePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of touching
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references stops the activity from holding the old view tree after unbinding.
    target.ivVoiceAndKeyboard = null;
    target.etInput = null;
    target.btnVoice = null;
    target.evrvChat = null;
    target.ivMore = null;
    target.llytOrderFunction = null;
    target.ivSend = null;
    target.panelRoot = null;
    target.ecmlMessageList = null;

    // The anonymous listeners capture target, so each one is detached before its view reference is
    // dropped.
    ivVoiceAndKeyboardView.setOnClickListener(null);
    ivVoiceAndKeyboardView = null;
    btnVoiceView.setOnTouchListener(null);
    btnVoiceView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    llytMoreInvitationView.setOnClickListener(null);
    llytMoreInvitationView = null;
    llytMoreSendView.setOnClickListener(null);
    llytMoreSendView = null;
    llytMoreCloseView.setOnClickListener(null);
    llytMoreCloseView = null;
    llytMoreVideoView.setOnClickListener(null);
    llytMoreVideoView = null;
    llytMorePictureView.setOnClickListener(null);
    llytMorePictureView = null;

    // Cleared last, so the guard above only trips once every field and listener has been released.
    this.target = null;
  }
}
