/*
 * Lets ButterKnife bind a birthday row holder: bind builds a binding that fills the holder's four
 * view fields and its click handler from source.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterScheduleList$ViewHolderBirthday_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderBirthday> {
  @Override
  public Unbinder bind(final Finder finder, final AdapterScheduleList.ViewHolderBirthday target,
      Object source) {
    return new AdapterScheduleList$ViewHolderBirthday_ViewBinding<>(target, finder, source);
  }
}
