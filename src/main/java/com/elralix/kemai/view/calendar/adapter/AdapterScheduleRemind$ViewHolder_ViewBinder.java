/*
 * Hands ButterKnife a binding for one AdapterScheduleRemind.ViewHolder; bind only constructs
 * AdapterScheduleRemind$ViewHolder_ViewBinding, which performs all lookups and wiring.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterScheduleRemind$ViewHolder_ViewBinder implements ViewBinder<AdapterScheduleRemind.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleRemind.ViewHolder target, Object source) {
    return new AdapterScheduleRemind$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
