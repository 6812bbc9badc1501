/*
 * Creates the view binding for a LookPicShowIndexActivity and returns it as the Unbinder that
 * later releases the pager and counter views.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LookPicShowIndexActivity_ViewBinder implements ViewBinder<LookPicShowIndexActivity> {
  @Override
  public Unbinder bind(Finder finder, LookPicShowIndexActivity target, Object source) {
    return new LookPicShowIndexActivity_ViewBinding<>(target, finder, source);
  }
}
