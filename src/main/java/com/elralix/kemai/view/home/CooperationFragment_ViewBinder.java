/*
 * Binder entry point: hands each bind request to a new CooperationFragment_ViewBinding for the
 * given target, finder and source.
 */
package com.elralix.kemai.view.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationFragment_ViewBinder implements ViewBinder<CooperationFragment> {
  @Override public Unbinder bind(Finder finder, CooperationFragment target, Object source) {
    return new CooperationFragment_ViewBinding<>(target, finder, source);
  }
}
