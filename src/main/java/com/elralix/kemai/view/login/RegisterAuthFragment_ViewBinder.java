package com.elralix.kemai.view.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Only click handlers are bound; there are no fields, so unbind has nothing to clear.
 */
public class RegisterAuthFragment_ViewBinder<T extends RegisterAuthFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.auth_ok, "method 'auth'");
    // Debouncing prevents a double tap from pushing LoadingContactFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.auth();
      }
    });
    view = finder.findRequiredView(source, R.id.auth_reject, "method 'reject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.reject();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
      }
    };
  }
}
