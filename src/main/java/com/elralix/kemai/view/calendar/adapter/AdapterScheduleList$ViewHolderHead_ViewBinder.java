/*
 * A stateless factory: each bind creates a new head binding, and that binding's constructor
 * performs the lookup.
 */
package com.elralix.kemai.view.calendar.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands each bind to a new AdapterScheduleList$ViewHolderHead_ViewBinding.
 */
public final class AdapterScheduleList$ViewHolderHead_ViewBinder implements ViewBinder<AdapterScheduleList.ViewHolderHead> {
  @Override
  public Unbinder bind(Finder finder, AdapterScheduleList.ViewHolderHead target, Object source) {
    // The caller keeps the returned binding, because it is the only way to clear monthImg later.
    return new AdapterScheduleList$ViewHolderHead_ViewBinding<>(target, finder, source);
  }
}
