/*
 * Connects the eight view fields of the left-side chat row holder to views found under source, one
 * lookup-and-cast pair per field in a fixed order. The returned Unbinder captures the same target
 * and undoes the assignments by nulling each field. No click listeners are set here, so any tap
 * handling for this row has to be wired up outside this binder.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binder for ViewHolderLeft, run by ButterKnife.bind. Every view is required, so a missing id in
 * the layout throws when the holder is built.
 */
public class AdapterChatting$ViewHolderLeft_ViewBinder<T extends AdapterChatting.ViewHolderLeft> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is stored into the target before
    // the next lookup overwrites the local.
    View view;
    // The field-name text is used only in the error message if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'");
    // castView converts the found view to the declared type of the target field, so a view of
    // another class under this id fails here rather than later in the adapter.
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'");
    view = finder.findRequiredView(source, R.id.chatting_left_text, "field 'chattingLeftText'");
    target.chattingLeftText = finder.castView(view, R.id.chatting_left_text, "field 'chattingLeftText'");
    view = finder.findRequiredView(source, R.id.chatting_left_img, "field 'chattingLeftImg'");
    target.chattingLeftImg = finder.castView(view, R.id.chatting_left_img, "field 'chattingLeftImg'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.chatting_left_voice_icon, "field 'chattingLeftVoiceIcon'");
    target.chattingLeftVoiceIcon = finder.castView(view, R.id.chatting_left_voice_icon, "field 'chattingLeftVoiceIcon'");
    view = finder.findRequiredView(source, R.id.chatting_left_voice_length, "field 'chattingLeftVoiceLength'");
    target.chattingLeftVoiceLength = finder.castView(view, R.id.chatting_left_voice_length, "field 'chattingLeftVoiceLength'");
    view = finder.findRequiredView(source, R.id.chatting_left_voice_layout, "field 'chattingLeftVoiceLayout'");
    target.chattingLeftVoiceLayout = finder.castView(view, R.id.chatting_left_voice_layout, "field 'chattingLeftVoiceLayout'");
    view = finder.findRequiredView(source, R.id.chatting_left_is_listen, "field 'chattingLeftIsListen'");
    target.chattingLeftIsListen = finder.castView(view, R.id.chatting_left_is_listen, "field 'chattingLeftIsListen'");
    // The anonymous Unbinder keeps a reference to target, so the holder stays reachable from it
    // until the Unbinder itself is dropped.
    return new Unbinder() {
      /**
       * Clears every bound field so the holder no longer keeps the row views reachable.
       */
      @Override public void unbind() {
        // No flag guards a second unbind call; a repeat call just assigns null again.
        target.chattingLeftUserHead = null;
        target.chattingLeftText = null;
        target.chattingLeftImg = null;
        target.contentLayout = null;
        target.chattingLeftVoiceIcon = null;
        target.chattingLeftVoiceLength = null;
        target.chattingLeftVoiceLayout = null;
        target.chattingLeftIsListen = null;
      }
    };
  }
}
