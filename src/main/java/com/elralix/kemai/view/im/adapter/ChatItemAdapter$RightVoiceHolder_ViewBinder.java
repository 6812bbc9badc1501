/*
 * Attaches the views of a right-side voice chat row to a RightVoiceHolder and wires its one click
 * handler. bind finds eight required ids in source, casts each to its field type and stores it on
 * target. Status, spinner, error, avatar and time reuse the right text row's ids, while the length
 * label, icon and tappable layout use voice ids. The returned Unbinder nulls all eight fields but
 * leaves the click listener in place.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds RightVoiceHolder, reusing the right text row's status ids inside chat_right_voice_view.
 * Only the voice layout has a tap handler.
 */
public class ChatItemAdapter$RightVoiceHolder_ViewBinder<T extends ChatItemAdapter.RightVoiceHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, naming the field from the quoted text, so every
    // one of these ids has to be present in the voice row layout.
    view = finder.findRequiredView(source, R.id.chat_right_text_layout_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.chat_right_text_layout_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.chat_right_text_progressbar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.chat_right_text_progressbar, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.chat_right_text_tv_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.chat_right_user_head, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.chat_right_user_head, "field 'avatar'");
    // The length label and the icon are bound as fields only, so tapping them does nothing unless
    // the tap reaches the surrounding voice layout.
    view = finder.findRequiredView(source, R.id.chatting_right_voice_length, "field 'chattingRightVoiceLength'");
    target.chattingRightVoiceLength = finder.castView(view, R.id.chatting_right_voice_length, "field 'chattingRightVoiceLength'");
    view = finder.findRequiredView(source, R.id.chatting_right_voice_icon, "field 'chattingRightVoiceIcon'");
    target.chattingRightVoiceIcon = finder.castView(view, R.id.chatting_right_voice_icon, "field 'chattingRightVoiceIcon'");
    // Taps route to playVoice, which toggles playback and reports the message as read.
    view = finder.findRequiredView(source, R.id.chatting_right_voice_layout, "field 'chattingRightVoiceLayout' and method 'playVoice'");
    target.chattingRightVoiceLayout = finder.castView(view, R.id.chatting_right_voice_layout, "field 'chattingRightVoiceLayout'");
    // The debouncing listener drops a tap that comes before it re-enables itself, so a quick
    // double tap calls playVoice once; it must be set before view is reassigned to the time view
    // on the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVoice();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_right_text_tv_time, "field 'timeView'");
    // Each field set in bind is nulled here, so the holder must not touch these views after
    // unbind.
    return new Unbinder() {
      @Override public void unbind() {
        target.statusView = null;
        target.loadingBar = null;
        target.errorView = null;
        target.avatar = null;
        target.chattingRightVoiceLength = null;
        target.chattingRightVoiceIcon = null;
        target.chattingRightVoiceLayout = null;
        target.timeView = null;
      }
    };
  }
}
