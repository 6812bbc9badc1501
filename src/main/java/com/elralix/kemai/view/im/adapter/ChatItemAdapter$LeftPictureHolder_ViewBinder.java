package com.elralix.kemai.view.im.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Connects LeftPictureHolder fields and click handlers to views in chat_left_picture_view. Each
 * findRequiredView throws if its id is missing from the layout.
 */
public class ChatItemAdapter$LeftPictureHolder_ViewBinder<T extends ChatItemAdapter.LeftPictureHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPicImg' and method 'onPicClick'");
    target.ivPicImg = finder.castView(view, R.id.iv_pic, "field 'ivPicImg'");
    // The debounced listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_left_user_head, "field 'avatar' and method 'onHeadClick'");
    target.avatar = finder.castView(view, R.id.chat_left_user_head, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chat_left_text_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.chat_left_text_tv_time, "field 'timeView'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing the fields releases the views once the holder is unbound.
        target.ivPicImg = null;
        target.avatar = null;
        target.timeView = null;
      }
    };
  }
}
