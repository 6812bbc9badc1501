/*
 * Hands ButterKnife a binding for one AdapterSchDetailCycle.ViewHolder; bind only constructs
 * AdapterSchDetailCycle$ViewHolder_ViewBinding, whose constructor does all view lookups and
 * listener wiring.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSchDetailCycle$ViewHolder_ViewBinder implements ViewBinder<AdapterSchDetailCycle.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterSchDetailCycle.ViewHolder target, Object source) {
    return new AdapterSchDetailCycle$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
