/*
 * A stateless factory: each bind creates a new holiday binding whose constructor does the lookups.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterScheduleList$ViewHolderHolidy_ViewBinding.
 */
public final class AdapterScheduleList$ViewHolderHolidy_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderHolidy> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleList.ViewHolderHolidy target, Object source) {
    // The caller must keep the returned binding in order to clear the holder's views later.
    return new AdapterScheduleList$ViewHolderHolidy_ViewBinding<>(target, finder, source);
  }
}
