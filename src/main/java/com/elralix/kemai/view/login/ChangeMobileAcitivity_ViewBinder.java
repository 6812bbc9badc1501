/*
 * Generated Butter Knife factory that creates a ChangeMobileAcitivity_ViewBinding for the given
 * target and source.
 */
package com.elralix.kemai.view.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChangeMobileAcitivity_ViewBinder implements ViewBinder<ChangeMobileAcitivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeMobileAcitivity target, Object source) {
    return new ChangeMobileAcitivity_ViewBinding<>(target, finder, source);
  }
}
