/*
 * Connects ScanLoginActivity to the ButterKnife binding class that finds its views and wires its
 * two buttons.
 */
package com.elralix.kemai.view.scanlogin;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanLoginActivity_ViewBinder implements ViewBinder<ScanLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ScanLoginActivity target, Object source) {
    return new ScanLoginActivity_ViewBinding<>(target, finder, source);
  }
}
