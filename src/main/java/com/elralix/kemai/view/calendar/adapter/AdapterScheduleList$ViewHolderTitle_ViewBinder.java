/*
 * A stateless factory: each bind creates a new binding for the schedule title row.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterScheduleList$ViewHolderTitle_ViewBinding.
 */
public final class AdapterScheduleList$ViewHolderTitle_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderTitle> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleList.ViewHolderTitle target, Object source) {
    // The caller keeps the returned binding so it can clear scheduleTime later.
    return new AdapterScheduleList$ViewHolderTitle_ViewBinding<>(target, finder, source);
  }
}
