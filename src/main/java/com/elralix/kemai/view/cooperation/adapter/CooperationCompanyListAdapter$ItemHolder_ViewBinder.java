/*
 * Connects ButterKnife to ItemHolder by creating the ViewBinding that fills its views and click
 * handler; that binding is returned as the Unbinder that releases them.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationCompanyListAdapter$ItemHolder_ViewBinder implements ViewBinder<CooperationCompanyListAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, CooperationCompanyListAdapter.ItemHolder target, Object source) {
    return new CooperationCompanyListAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
