/*
 * Binds a ViewHolderLeftImg. The constructor assigns the avatar, name, image, other-text and
 * llOther views. Avatar clicks go to toDetail and clicks on content_layout go to lookBigPic. The
 * two clicked views are kept privately so unbind can detach their listeners once the target's
 * fields are nulled. A binding supports a single unbind.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.ProgressImageView;

public class AdapterSessionChatting$ViewHolderLeftImg_ViewBinding<T extends AdapterSessionChatting.ViewHolderLeftImg> implements Unbinder {
  protected T target;

  private View chattingLeftUserHeadView;

  /**
   * content_layout has no field on the target, so this is the binding's only reference to it, and
   * unbind needs it to clear the listener.
   */
  private View contentLayoutView;

  public AdapterSessionChatting$ViewHolderLeftImg_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.chatting_left_user_head, "field 'chattingLeftUserHead' and method 'toDetail'");
    target.chattingLeftUserHead = finder.castView(view, R.id.chatting_left_user_head, "field 'chattingLeftUserHead'", ImageView.class);
    chattingLeftUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    // chattingLeftImg is fetched as ProgressImageView, so the layout's view with that id must be
    // of that class or the lookup fails.
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    target.chattingLeftImg = finder.findRequiredViewAsType(source, R.id.chatting_left_img, "field 'chattingLeftImg'", ProgressImageView.class);
    target.chattingOtherText = finder.findRequiredViewAsType(source, R.id.chatting_other_text, "field 'chattingOtherText'", TextView.class);
    // llOther is kept as a plain View, so no cast is checked and any view type with this id is
    // accepted.
    target.llOther = finder.findRequiredView(source, R.id.ll_other, "field 'llOther'");
    // The lookup is described only by its method, since the target has no field for this view and
    // the result is stored in contentLayoutView alone.
    view = finder.findRequiredView(source, R.id.content_layout, "method 'lookBigPic'");
    contentLayoutView = view;
    // The tapped container is passed to lookBigPic as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookBigPic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chattingLeftUserHead = null;
    target.fName = null;
    target.chattingLeftImg = null;
    target.chattingOtherText = null;
    target.llOther = null;

    chattingLeftUserHeadView.setOnClickListener(null);
    chattingLeftUserHeadView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;

    this.target = null;
  }
}
