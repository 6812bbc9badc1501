package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Wires mMobile and the next button to the fragment.
 */
public class ForgetPwdFragment_ViewBinder<T extends com.elralix.kemai.view.login.ForgetPwdFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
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
    return new Unbinder() {
      /**
       * Only fields are cleared; the click listener dies with the view.
       */
      @Override public void unbind() {
        target.mMobile = null;
      }
    };
  }
}
