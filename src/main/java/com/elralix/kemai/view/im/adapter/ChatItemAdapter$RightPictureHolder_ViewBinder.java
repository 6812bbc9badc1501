/*
 * Attaches the views of a right-side picture chat row to a RightPictureHolder and returns an
 * Unbinder that releases them. bind looks up six required views in source, casts each one to its
 * field's type and stores it on target. Only the picture view gets a click handler, and unbind
 * later nulls all six fields.
 */
package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds RightPictureHolder. The image view's id must resolve to a ProgressImageView, because the
 * cast targets that field type.
 */
public class ChatItemAdapter$RightPictureHolder_ViewBinder<T extends ChatItemAdapter.RightPictureHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source lacks the id, and the quoted text names the field in that
    // error, so a layout missing any of these ids fails here rather than later.
    view = finder.findRequiredView(source, R.id.chat_right_text_layout_status, "field 'statusView'");
    target.statusView = finder.castView(view, R.id.chat_right_text_layout_status, "field 'statusView'");
    view = finder.findRequiredView(source, R.id.chat_right_text_progressbar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.chat_right_text_progressbar, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_error, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.chat_right_text_tv_error, "field 'errorView'");
    // A tap on the image opens the full view through onPicClick.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPicImg' and method 'onPicClick'");
    target.ivPicImg = finder.castView(view, R.id.iv_pic, "field 'ivPicImg'");
    // The listener goes on view while it still holds the picture view, because the next lookup
    // reuses the same variable for the avatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final and captured, so the listener calls the holder that was bound, not
        // whichever holder is current later.
        target.onPicClick();
      }
    });
    // The avatar gets no click handler on the sender's own rows.
    view = finder.findRequiredView(source, R.id.chat_right_user_head, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.chat_right_user_head, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.chat_right_text_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_right_text_tv_time, "field 'timeView'");
    // The returned Unbinder holds target and nulls each field it set, but it does not remove the
    // click listener from the picture view.
    return new Unbinder() {
      @Override public void unbind() {
        target.statusView = null;
        target.loadingBar = null;
        target.errorView = null;
        target.ivPicImg = null;
        target.avatar = null;
        target.timeView = null;
      }
    };
  }
}
