/*
 * Creates the view binding for a CooperationServiceAdapter.HttpErrorHoleder. Keep the returned
 * Unbinder to release the bound view and its click listener later.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationServiceAdapter$HttpErrorHoleder_ViewBinder implements ViewBinder<CooperationServiceAdapter.HttpErrorHoleder> {
  @Override
  public Unbinder bind(Finder finder, CooperationServiceAdapter.HttpErrorHoleder target, Object source) {
    return new CooperationServiceAdapter$HttpErrorHoleder_ViewBinding<>(target, finder, source);
  }
}
