package com.elralix.kemai.view.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the account field and two buttons; each id must exist in the layout or binding throws.
 */
public class RegisterFragment_ViewBinder<T extends RegisterFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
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
    return new Unbinder() {
      /**
       * The account field is cleared so the fragment does not keep its view after the layout is
       * destroyed.
       */
      @Override public void unbind() {
        target.mAccount = null;
      }
    };
  }
}
