package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * View binder: binds the three views and routes the five click targets to their handler methods.
 */
public class ProfileFragment_ViewBinder<T extends com.elralix.kemai.view.my.ProfileFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, so every bound id must exist there.
    view = finder.findRequiredView(source, R.id.nickname_value, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname_value, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.trade, "field 'mTrade'");
    target.mTrade = finder.castView(view, R.id.trade, "field 'mTrade'");
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhoto'");
    target.mPhoto = finder.castView(view, R.id.photo, "field 'mPhoto'");
    view = finder.findRequiredView(source, R.id.profile, "method 'updatePhoto'");
    // Debouncing drops repeated taps that arrive within a short window, so one tap opens only one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.nickname, "method 'nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nickname();
      }
    });
    view = finder.findRequiredView(source, R.id.company, "method 'company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.company();
      }
    });
    view = finder.findRequiredView(source, R.id.job_title, "method 'job_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.job_title();
      }
    });
    view = finder.findRequiredView(source, R.id.business, "method 'business'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.business();
      }
    });
    return new Unbinder() {
      /**
       * Clears only the field references; the click listeners stay on the views.
       */
      @Override public void unbind() {
        target.mNickName = null;
        target.mTrade = null;
        target.mPhoto = null;
      }
    };
  }
}
