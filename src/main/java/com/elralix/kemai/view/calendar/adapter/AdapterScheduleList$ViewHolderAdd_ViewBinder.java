/*
 * Gives ButterKnife a binder for the add-schedule row holder: bind passes the finder, the holder
 * and its source root to a new binding, which the caller later unbinds.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterScheduleList$ViewHolderAdd_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderAdd> {
  @Override
  public Unbinder bind(final Finder finder, final AdapterScheduleList.ViewHolderAdd target,
      Object source) {
    return new AdapterScheduleList$ViewHolderAdd_ViewBinding<>(target, finder, source);
  }
}
