/*
 * A stateless factory: each bind creates a fresh binding, and that binding's constructor does all
 * the view lookups.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterScheduleList$ViewHolderCreate_ViewBinding.
 */
public final class AdapterScheduleList$ViewHolderCreate_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderCreate> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleList.ViewHolderCreate target, Object source) {
    // The returned binding is itself the Unbinder, so the caller must keep it to clear the holder
    // later.
    return new AdapterScheduleList$ViewHolderCreate_ViewBinding<>(target, finder, source);
  }
}
