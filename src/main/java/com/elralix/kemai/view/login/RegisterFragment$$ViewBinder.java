package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the account field and two buttons; each id must exist in the layout or binding throws.
 */
public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.btn_register, "method 'register'");
    // Debouncing keeps a quick double tap from starting two account lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.login_hint, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.login();
      }
    });
  }

  /**
   * The account field is cleared so the fragment does not keep its view after the layout is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.mAccount = null;
  }
}
