/*
 * Attaches the seven views of a right-side text chat row to a RightTextHolder, with time, content,
 * name, delivery-status parts and avatar. bind finds each required id in source, casts it to the
 * field's type and stores it on target in order. The returned Unbinder later nulls the same seven
 * fields, so a view-holder field is only usable between bind and unbind.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds RightTextHolder with no click handlers. Status, spinner and error views all must exist in
 * chat_right_text_view.
 */
public class ChatItemAdapter$RightTextHolder_ViewBinder<T extends ChatItemAdapter.RightTextHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that failure; castView then fails if the view does not match the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_right_text_tv_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.chat_right_text_tv_content, "field 'contentView'");
    // nameView displays the sender id set in bindData.
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.chat_right_text_tv_name, "field 'nameView'");
    // The three status views share ids with the right picture and voice rows, so these ids must
    // stay the same across those layouts.
    view = finder.findRequiredView(source, R.id.chat_right_text_layout_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.chat_right_text_layout_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.chat_right_text_progressbar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.chat_right_text_progressbar, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.chat_right_text_tv_error, "field 'errorView'");
    // The avatar here is display only.
    view = finder.findRequiredView(source, R.id.chat_right_user_head, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.chat_right_user_head, "field 'avatar'");
    // The anonymous Unbinder captures target and clears exactly the fields set above; adding a
    // binding here also needs a matching null in unbind.
    return new Unbinder() {
      @Override public void unbind() {
        target.timeView = null;
        target.contentView = null;
        target.nameView = null;
        target.statusView = null;
        target.loadingBar = null;
        target.errorView = null;
        target.avatar = null;
      }
    };
  }
}
