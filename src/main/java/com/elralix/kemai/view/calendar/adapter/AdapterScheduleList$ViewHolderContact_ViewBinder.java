/*
 * Gives ButterKnife a binder for the contact row holder; bind returns an
 * AdapterScheduleList$ViewHolderContact_ViewBinding built from the finder, holder and source.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterScheduleList$ViewHolderContact_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderContact> {
  @Override
  public Unbinder bind(final Finder finder, final AdapterScheduleList.ViewHolderContact target,
      Object source) {
    return new AdapterScheduleList$ViewHolderContact_ViewBinding<>(target, finder, source);
  }
}
