/*
 * Creates the MyCameraActivity_ViewBinding for a MyCameraActivity and returns it as the Unbinder
 * that later clears those bindings.
 */
package com.elralix.kemai.view.camera;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCameraActivity_ViewBinder implements ViewBinder<MyCameraActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCameraActivity target, Object source) {
    return new MyCameraActivity_ViewBinding<MyCameraActivity>(target, finder, source);
  }
}
