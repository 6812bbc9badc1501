package com.elralix.kemai.view.scanlogin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the tip and button, and routes button taps to onClick through a debouncing listener so
 * quick repeat taps are dropped.
 */
public class ScanLoginFragment_ViewBinder<T extends ScanLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_tip, "field 'loginTip'");
    target.loginTip = finder.castView(view, R.id.login_tip, "field 'loginTip'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Only the fields are cleared; the click listener stays on the view.
        target.loginTip = null;
        target.tvLogin = null;
      }
    };
  }
}
