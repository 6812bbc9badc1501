package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binder for ViewHolderRight. The voice layout and the fail icon also get click listeners that
 * call onClick.
 */
public class AdapterChatting$ViewHolderRight_ViewBinder<T extends AdapterChatting.ViewHolderRight> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatting_right_user_head, "field 'chattingRightUserHead'");
    target.chattingRightUserHead = finder.castView(view, R.id.chatting_right_user_head, "field 'chattingRightUserHead'");
    view = finder.findRequiredView(source, R.id.chatting_right_text, "field 'chattingRightText'");
    target.chattingRightText = finder.castView(view, R.id.chatting_right_text, "field 'chattingRightText'");
    view = finder.findRequiredView(source, R.id.chatting_right_img, "field 'chattingRightImg'");
    target.chattingRightImg = finder.castView(view, R.id.chatting_right_img, "field 'chattingRightImg'");
    view = finder.findRequiredView(source, R.id.chatting_right_voice_length, "field 'chattingRightVoiceLength'");
    target.chattingRightVoiceLength = finder.castView(view, R.id.chatting_right_voice_length, "field 'chattingRightVoiceLength'");
    view = finder.findRequiredView(source, R.id.chatting_right_voice_icon, "field 'chattingRightVoiceIcon'");
    target.chattingRightVoiceIcon = finder.castView(view, R.id.chatting_right_voice_icon, "field 'chattingRightVoiceIcon'");
    // The voice layout view gets both the field assignment and the click listener, so the view id
    // must exist in item_chatting_right.
    view = finder.findRequiredView(source, R.id.chatting_right_voice_layout, "field 'chattingRightVoiceLayout' and method 'onClick'");
    target.chattingRightVoiceLayout = finder.castView(view, R.id.chatting_right_voice_layout, "field 'chattingRightVoiceLayout'");
    // Debouncing drops a second click that arrives while the first is still being handled, so one
    // tap starts playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.chatting_right_status_sending, "field 'chattingRightStatusSending'");
    target.chattingRightStatusSending = finder.castView(view, R.id.chatting_right_status_sending, "field 'chattingRightStatusSending'");
    // The fail icon is bound to the same onClick, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail' and method 'onClick'");
    target.chattingRightStatusFail = finder.castView(view, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Unbinding nulls the fields but leaves the click listeners on the views.
       */
      @Override public void unbind() {
        target.chattingRightUserHead = null;
        target.chattingRightText = null;
        target.chattingRightImg = null;
        target.chattingRightVoiceLength = null;
        target.chattingRightVoiceIcon = null;
        target.chattingRightVoiceLayout = null;
        target.contentLayout = null;
        target.chattingRightStatusSending = null;
        target.chattingRightStatusFail = null;
      }
    };
  }
}
