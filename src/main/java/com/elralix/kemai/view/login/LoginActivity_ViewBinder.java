/*
 * Factory that binds LoginActivity by creating a LoginActivity_ViewBinding, whose unbind the
 * caller runs later to release the views.
 */
package com.elralix.kemai.view.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
