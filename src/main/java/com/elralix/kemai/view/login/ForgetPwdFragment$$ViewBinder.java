package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Wires mMobile and the next button to the fragment.
 */
public class ForgetPwdFragment$$ViewBinder<T extends com.elralix.kemai.view.login.ForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.mobile, "field 'mMobile'");
    // The debouncing listener drops rapid repeat taps, so one click sends one lookup.
    view = finder.findRequiredView(source, R.id.next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Only fields are cleared; the click listener dies with the view.
   */
  @Override
  public void unbind(T target) {
    target.mMobile = null;
  }
}
