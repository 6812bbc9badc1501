/*
 * Butter Knife binder for KemaiFragment: bind wraps the target, finder and source in a new
 * KemaiFragment_ViewBinding, which serves as the Unbinder.
 */
package com.elralix.kemai.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KemaiFragment_ViewBinder implements ViewBinder<KemaiFragment> {
  @Override
  public Unbinder bind(Finder finder, KemaiFragment target, Object source) {
    return new KemaiFragment_ViewBinding<>(target, finder, source);
  }
}
