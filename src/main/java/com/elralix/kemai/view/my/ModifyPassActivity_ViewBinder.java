/*
 * Butter Knife view binder for ModifyPassActivity: bind wraps the target, finder and source in a
 * new ModifyPassActivity_ViewBinding and returns it as the Unbinder.
 */
package com.elralix.kemai.view.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ModifyPassActivity_ViewBinder implements ViewBinder<ModifyPassActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPassActivity target, Object source) {
    return new ModifyPassActivity_ViewBinding<>(target, finder, source);
  }
}
