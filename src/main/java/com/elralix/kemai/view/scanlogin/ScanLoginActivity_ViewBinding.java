/*
 * Binds the scan-login screen's text and image views into activity fields and sends taps on
 * tv_login and tv_qx to onClick and logCancel. unbind clears the fields and both listeners. Each
 * required lookup throws if its id is missing from the layout.
 */
package com.elralix.kemai.view.scanlogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ScanLoginActivity_ViewBinding<T extends ScanLoginActivity> implements Unbinder {
  protected T target;

  private View tvLoginView;

  private View tvQxView;

  public ScanLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.loginTip = finder.findRequiredViewAsType(source, R.id.login_tip, "field 'loginTip'", TextView.class);
    // Each clickable view is looked up once as a plain View. It is then cast into its field and
    // also kept, so unbind can remove its listener.
    View view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops a click that closely follows another, so one double tap can't
    // send two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The view variable is reused for the second button. tvLoginView already holds the first one
    // for unbind.
    view = finder.findRequiredView(source, R.id.tv_qx, "field 'tvCancel' and method 'logCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_qx, "field 'tvCancel'", TextView.class);
    tvQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logCancel();
      }
    });
    target.ivComputer = finder.findRequiredViewAsType(source, R.id.iv_computer, "field 'ivComputer'", ImageView.class);
    target.ivComputerAlready = finder.findRequiredViewAsType(source, R.id.iv_computer_already, "field 'ivComputerAlready'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.loginTip = null;
    target.tvLogin = null;
    target.tvCancel = null;
    target.ivComputer = null;
    target.ivComputerAlready = null;

    // The anonymous listeners hold references to target, so they are detached before the view
    // references are dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvQxView.setOnClickListener(null);
    tvQxView = null;

    this.target = null;
  }
}
