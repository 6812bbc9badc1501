/*
 * ButterKnife binder factory: for a ScanCardHeaderFragment target it returns a new
 * ScanCardHeaderFragment_ViewBinding built from the target, finder and source.
 */
package com.elralix.kemai.view.scancard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanCardHeaderFragment_ViewBinder implements ViewBinder<ScanCardHeaderFragment> {
  @Override public Unbinder bind(Finder finder, ScanCardHeaderFragment target, Object source) {
    return new ScanCardHeaderFragment_ViewBinding<>(target, finder, source);
  }
}
