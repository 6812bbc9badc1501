package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds LeftTextHolder to the left text row layout. A missing id throws while the view is being
 * bound.
 */
public class ChatItemAdapter$LeftTextHolder_ViewBinder<T extends ChatItemAdapter.LeftTextHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_left_text_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_left_text_tv_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.chat_left_text_tv_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.chat_left_text_tv_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.chat_left_user_head, "field 'avatar' and method 'onHeadClick'");
    target.avatar = finder.castView(view, R.id.chat_left_user_head, "field 'avatar'");
    // A tap on the avatar opens the friend detail screen through onHeadClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        target.timeView = null;
        target.contentView = null;
        target.avatar = null;
      }
    };
  }
}
