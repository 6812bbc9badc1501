/*
 * Hands ButterKnife a binding for one AdapterScheduleRemind.ViewHolderBottom; bind only constructs
 * AdapterScheduleRemind$ViewHolderBottom_ViewBinding, whose constructor does the view lookups.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterScheduleRemind$ViewHolderBottom_ViewBinder implements ViewBinder<AdapterScheduleRemind.ViewHolderBottom> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleRemind.ViewHolderBottom target, Object source) {
    return new AdapterScheduleRemind$ViewHolderBottom_ViewBinding<>(target, finder, source);
  }
}
