/*
 * Creates the view binding for a LoadingDialogFragment and returns it as the Unbinder that later
 * releases the bound views.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadingDialogFragment_ViewBinder implements ViewBinder<LoadingDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, LoadingDialogFragment target, Object source) {
    return new LoadingDialogFragment_ViewBinding<>(target, finder, source);
  }
}
