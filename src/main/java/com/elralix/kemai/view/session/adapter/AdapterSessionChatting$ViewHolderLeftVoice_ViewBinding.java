/*
 * The constructor looks up every view of one left-side voice row in source through the Finder,
 * stores each in a holder field, and wires three of them to holder methods: the head to toDetail,
 * the voice layout to onClickVoice, and the failed-status icon to reSend. unbind() undoes those
 * same steps, so the two lists must stay in step when a view is added or removed. If a required id
 * is missing, the Finder throws during construction, which leaves the holder only partly bound.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.elralix.kemai.common.customview.MeasureWidthRLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterSessionChatting.ViewHolderLeftVoice names in its annotations; unbind() clears them once.
 */
public class AdapterSessionChatting$ViewHolderLeftVoice_ViewBinding<T extends AdapterSessionChatting.ViewHolderLeftVoice> implements Unbinder {
  /**
   * Holder being bound; it is nulled at the end of unbind() and doubles as the already-cleared
   * flag.
   */
  protected T target;
  /**
   * This field and the next two keep the three clickable views so unbind() can remove their
   * listeners after the holder's own typed fields have been nulled.
   */
  private View viewchatting_left_user_head;
  private View viewchatting_left_voice_layout;
  private View viewchatting_left_status_fail;

  public AdapterSessionChatting$ViewHolderLeftVoice_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.llOther = finder.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", View.class);
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    // Clickable views are fetched untyped first so that one View both fills the cast field and
    // receives the listener; the description names both field and method for the error message.
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead' and method 'toDetail'");
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    viewchatting_left_user_head = view;
    // The listener captures the final target parameter, so it would keep calling into the holder
    // after unbind() unless unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    view = finder.findRequiredView(source, R.id.chatting_left_voice_layout, "field 'chattingLeftVoiceLayout' and method 'onClickVoice'");
    target.chattingLeftVoiceLayout = finder.castView(view, R.id.chatting_left_voice_layout, "field 'chattingLeftVoiceLayout'", MeasureWidthRLayout.class);
    viewchatting_left_voice_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice();
      }
    });
    target.chattingLeftVoiceIcon = finder.findRequiredViewAsType(source, R.id.chatting_left_voice_icon, "field 'chattingLeftVoiceIcon'", ImageView.class);
    target.chattingLeftVoiceLength = finder.findRequiredViewAsType(source, R.id.chatting_left_voice_length, "field 'chattingLeftVoiceLength'", TextView.class);
    target.chattingLeftStatusSending = finder.findRequiredViewAsType(source, R.id.chatting_left_status_sending, "field 'chattingLeftStatusSending'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.chatting_left_status_fail, "field 'chattingLeftStatusFail' and method 'reSend'");
    target.chattingLeftStatusFail = finder.castView(view, R.id.chatting_left_status_fail, "field 'chattingLeftStatusFail'", ImageView.class);
    viewchatting_left_status_fail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSend();
      }
    });
    target.notListen = finder.findRequiredViewAsType(source, R.id.notListen, "field 'notListen'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() lands here, because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOther = null;
    target.chattingOtherText = null;
    target.chattingLeftUserHead = null;
    // The listener is removed before the reference is dropped; swapping these two lines would call
    // setOnClickListener on null.
    viewchatting_left_user_head.setOnClickListener(null);
    viewchatting_left_user_head = null;
    target.fName = null;
    target.chattingLeftVoiceLayout = null;
    viewchatting_left_voice_layout.setOnClickListener(null);
    viewchatting_left_voice_layout = null;
    target.chattingLeftVoiceIcon = null;
    target.chattingLeftVoiceLength = null;
    target.chattingLeftStatusSending = null;
    target.chattingLeftStatusFail = null;
    viewchatting_left_status_fail.setOnClickListener(null);
    viewchatting_left_status_fail = null;
    target.notListen = null;
    // Cleared last; from here on any further unbind() throws.
    this.target = null;
  }
}
