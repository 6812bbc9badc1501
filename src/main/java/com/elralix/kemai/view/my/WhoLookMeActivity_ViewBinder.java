/*
 * Butter Knife binder entry that builds a WhoLookMeActivity_ViewBinding for the given activity and
 * view source.
 */
package com.elralix.kemai.view.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhoLookMeActivity_ViewBinder implements ViewBinder<WhoLookMeActivity> {
  @Override
  public Unbinder bind(Finder finder, WhoLookMeActivity target, Object source) {
    return new WhoLookMeActivity_ViewBinding<>(target, finder, source);
  }
}
