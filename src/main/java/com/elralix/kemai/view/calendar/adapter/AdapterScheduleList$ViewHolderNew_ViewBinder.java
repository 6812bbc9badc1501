/*
 * A stateless factory: each bind creates a new binding for the add-schedule row.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterScheduleList$ViewHolderNew_ViewBinding.
 */
public final class AdapterScheduleList$ViewHolderNew_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderNew> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleList.ViewHolderNew target, Object source) {
    // The returned binding is the Unbinder that later clears headerSchedule and addSchedule.
    return new AdapterScheduleList$ViewHolderNew_ViewBinding<>(target, finder, source);
  }
}
