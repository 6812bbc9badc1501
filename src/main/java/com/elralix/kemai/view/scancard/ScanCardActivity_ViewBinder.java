/*
 * ButterKnife binder factory: for a ScanCardActivity target it returns a new
 * ScanCardActivity_ViewBinding built from the target, finder and source as the Unbinder.
 */
package com.elralix.kemai.view.scancard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanCardActivity_ViewBinder implements ViewBinder<ScanCardActivity> {
  @Override public Unbinder bind(Finder finder, ScanCardActivity target, Object source) {
    return new ScanCardActivity_ViewBinding<>(target, finder, source);
  }
}
