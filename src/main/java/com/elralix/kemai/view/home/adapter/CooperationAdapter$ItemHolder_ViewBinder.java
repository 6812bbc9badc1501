/*
 * Creates the view binding for a CooperationAdapter contact-row holder and returns it as the
 * Unbinder used to release its views.
 */
package com.elralix.kemai.view.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationAdapter$ItemHolder_ViewBinder implements ViewBinder<CooperationAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, CooperationAdapter.ItemHolder target, Object source) {
    return new CooperationAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
