/*
 * Creates the view binding for a LookPicActivity and returns it as the Unbinder used to release
 * the pager field.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookPicActivity_ViewBinder implements ViewBinder<LookPicActivity> {
  @Override
  public Unbinder bind(Finder finder, LookPicActivity target, Object source) {
    return new LookPicActivity_ViewBinding<>(target, finder, source);
  }
}
