/*
 * Binds the views of a right-side voice chat row into the holder's fields and routes clicks on the
 * avatar, the voice bubble and the failed-send icon to holder methods. The constructor looks up
 * each view under source through the Finder, casting where the field is typed. Each clickable view
 * is also kept in a private field so unbind can detach its listener after clearing the holder's
 * fields. A second unbind throws IllegalStateException because target is null by then.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.MeasureWidthRLayout;

public class AdapterSessionChatting$ViewHolderRightVoice_ViewBinding<T extends AdapterSessionChatting.ViewHolderRightVoice> implements Unbinder {
  protected T target;

  private View chattingRightUserHeadView;

  /**
   * Held only so unbind can remove the voice bubble's click listener.
   */
  private View chattingRightVoiceLayoutView;

  private View chattingRightStatusFailView;

  public AdapterSessionChatting$ViewHolderRightVoice_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.chatting_right_user_head, "field 'chattingRightUserHead' and method 'toDetail'");
    target.chattingRightUserHead = finder.castView(view, R.id.chatting_right_user_head, "field 'chattingRightUserHead'", ImageView.class);
    chattingRightUserHeadView = view;
    // DebouncingOnClickListener drops a second click arriving before the first is released, so one
    // tap yields one toDetail call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.chattingRightVoiceLength = finder.findRequiredViewAsType(source, R.id.chatting_right_voice_length, "field 'chattingRightVoiceLength'", TextView.class);
    target.chattingRightVoiceIcon = finder.findRequiredViewAsType(source, R.id.chatting_right_voice_icon, "field 'chattingRightVoiceIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.chatting_right_voice_layout, "field 'chattingRightVoiceLayout' and method 'onClickVoice'");
    // The layout must be a MeasureWidthRLayout; castView throws, using the description, when the
    // view under this id is some other type.
    target.chattingRightVoiceLayout = finder.castView(view, R.id.chatting_right_voice_layout, "field 'chattingRightVoiceLayout'", MeasureWidthRLayout.class);
    chattingRightVoiceLayoutView = view;
    // Tapping the bubble calls onClickVoice; the debounce keeps a double tap from firing it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoice();
      }
    });
    target.chattingRightStatusSending = finder.findRequiredViewAsType(source, R.id.chatting_right_status_sending, "field 'chattingRightStatusSending'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail' and method 'reSend'");
    target.chattingRightStatusFail = finder.castView(view, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail'", ImageView.class);
    chattingRightStatusFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSend();
      }
    });
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    // llOther is taken as a plain View with no cast, so any view type under this id is accepted.
    target.llOther = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingRightUserHead = null;
    target.chattingRightVoiceLength = null;
    target.chattingRightVoiceIcon = null;
    target.chattingRightVoiceLayout = null;
    target.chattingRightStatusSending = null;
    target.chattingRightStatusFail = null;
    target.chattingOtherText = null;
    target.llOther = null;

    // Listeners are removed through the private fields because the holder's fields were nulled
    // just above.
    chattingRightUserHeadView.setOnClickListener(null);
    chattingRightUserHeadView = null;
    chattingRightVoiceLayoutView.setOnClickListener(null);
    chattingRightVoiceLayoutView = null;
    chattingRightStatusFailView.setOnClickListener(null);
    chattingRightStatusFailView = null;

    this.target = null;
  }
}
