/*
 * Binds the left-side voice message holder. Seven views are looked up by id and cast into the
 * holder's fields, and two of them also get debounced listeners that forward taps to the holder.
 * This binder handles clicks only for the avatar and the voice layout; it attaches nothing to the
 * time, name, read marker, icon and length views.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds LeftVoiceHolder. The voice layout tap routes to playVoice and the avatar tap routes to
 * onHeadClick.
 */
public class ChatItemAdapter$LeftVoiceHolder_ViewBinder<T extends ChatItemAdapter.LeftVoiceHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_left_text_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_left_text_tv_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.chat_left_text_tv_name, "field 'chatLeftTextTvName'");
    target.chatLeftTextTvName = finder.castView(view, R.id.chat_left_text_tv_name, "field 'chatLeftTextTvName'");
    view = finder.findRequiredView(source, R.id.tv_voice_read, "field 'tvVoiceRead'");
    target.tvVoiceRead = finder.castView(view, R.id.tv_voice_read, "field 'tvVoiceRead'");
    // The listener below goes on this same view object. It captures target rather than the field,
    // so it still reaches the holder after unbind nulls avatar.
    view = finder.findRequiredView(source, R.id.chat_left_user_head, "field 'avatar' and method 'onHeadClick'");
    target.avatar = finder.castView(view, R.id.chat_left_user_head, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chatting_left_voice_icon, "field 'chattingLeftVoiceIcon'");
    target.chattingLeftVoiceIcon = finder.castView(view, R.id.chatting_left_voice_icon, "field 'chattingLeftVoiceIcon'");
    view = finder.findRequiredView(source, R.id.chatting_left_voice_length, "field 'chattingLeftVoiceLength'");
    target.chattingLeftVoiceLength = finder.castView(view, R.id.chatting_left_voice_length, "field 'chattingLeftVoiceLength'");
    // This layout is also the field whose setVoiceLength sizes the row by duration.
    view = finder.findRequiredView(source, R.id.chatting_left_voice_layout, "field 'chattingLeftVoiceLayout' and method 'playVoice'");
    target.chattingLeftVoiceLayout = finder.castView(view, R.id.chatting_left_voice_layout, "field 'chattingLeftVoiceLayout'");
    // Debouncing keeps a quick double tap from starting and then immediately stopping playback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // playVoice is called with no arguments, so it gets no information from the click itself.
        target.playVoice();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Only the fields are cleared; both listeners keep their reference to target until the
        // views are discarded.
        target.timeView = null;
        target.chatLeftTextTvName = null;
        target.tvVoiceRead = null;
        target.avatar = null;
        target.chattingLeftVoiceIcon = null;
        target.chattingLeftVoiceLength = null;
        target.chattingLeftVoiceLayout = null;
      }
    };
  }
}
