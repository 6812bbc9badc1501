/*
 * Binds a right-side image row: shared llOther and other-text views, own head (toDetail), the
 * progress image, the sending spinner and the failed icon (reSend). The image content layout is
 * looked up only to get a click listener and is never stored on the holder; its handler,
 * lookBigPic, gets the clicked view. Each clickable view is also kept in a private field so
 * unbind() can remove its listener before dropping it.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.elralix.kemai.common.customview.ProgressImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterSessionChatting.ViewHolderRightImg names in its annotations; unbind() clears them once.
 */
public class AdapterSessionChatting$ViewHolderRightImg_ViewBinding<T extends AdapterSessionChatting.ViewHolderRightImg> implements Unbinder {
  /**
   * Holder being bound; null once unbind() has finished, which makes a second unbind() throw.
   */
  protected T target;
  private View viewchatting_right_user_head;
  private View viewchatting_right_status_fail;
  private View viewchat_item_image_content_layout;

  public AdapterSessionChatting$ViewHolderRightImg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llOther = finder.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", View.class);
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    view = finder.findRequiredView(source, R.id.chatting_right_user_head, "field 'chattingRightUserHead' and method 'toDetail'");
    target.chattingRightUserHead = finder.castView(view, R.id.chatting_right_user_head, "field 'chattingRightUserHead'", ImageView.class);
    viewchatting_right_user_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.chattingRightImg = finder.findRequiredViewAsType(source, R.id.chatting_right_img, "field 'chattingRightImg'", ProgressImageView.class);
    target.chattingRightStatusSending = finder.findRequiredViewAsType(source, R.id.chatting_right_status_sending, "field 'chattingRightStatusSending'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail' and method 'reSend'");
    target.chattingRightStatusFail = finder.castView(view, R.id.chatting_right_status_fail, "field 'chattingRightStatusFail'", ImageView.class);
    viewchatting_right_status_fail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reSend();
      }
    });
    // The description names only a method, because no holder field receives this view; the private
    // field is the only reference.
    view = finder.findRequiredView(source, R.id.chat_item_image_content_layout, "method 'lookBigPic'");
    viewchat_item_image_content_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, this one forwards the clicked view p0 to the holder.
        target.lookBigPic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOther = null;
    target.chattingOtherText = null;
    target.chattingRightUserHead = null;
    viewchatting_right_user_head.setOnClickListener(null);
    viewchatting_right_user_head = null;
    target.chattingRightImg = null;
    target.chattingRightStatusSending = null;
    target.chattingRightStatusFail = null;
    viewchatting_right_status_fail.setOnClickListener(null);
    viewchatting_right_status_fail = null;
    // This view has no holder field, so removing its listener is all unbind() does for it.
    viewchat_item_image_content_layout.setOnClickListener(null);
    viewchat_item_image_content_layout = null;
    // Cleared last; from here on a repeated unbind() fails the null check.
    this.target = null;
  }
}
