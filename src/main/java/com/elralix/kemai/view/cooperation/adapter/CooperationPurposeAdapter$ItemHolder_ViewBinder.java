/*
 * Gives Butter Knife a binder for the purpose row holder. bind returns a binding object whose
 * unbind releases the holder's views.
 */
package com.elralix.kemai.view.cooperation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperationPurposeAdapter$ItemHolder_ViewBinder implements ViewBinder<CooperationPurposeAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, CooperationPurposeAdapter.ItemHolder target, Object source) {
    return new CooperationPurposeAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
