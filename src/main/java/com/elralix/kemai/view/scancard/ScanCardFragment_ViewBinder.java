/*
 * ButterKnife's entry point for ScanCardFragment: bind() builds a ScanCardFragment_ViewBinding,
 * whose constructor does every lookup, and returns it as the Unbinder.
 */
package com.elralix.kemai.view.scancard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanCardFragment_ViewBinder implements ViewBinder<ScanCardFragment> {
  @Override public Unbinder bind(Finder finder, ScanCardFragment target, Object source) {
    return new ScanCardFragment_ViewBinding<>(target, finder, source);
  }
}
