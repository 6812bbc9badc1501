/*
 * Provides the binder for ViewHolderSchedule. bind creates a ViewHolderSchedule binding for the
 * given source and returns it as the Unbinder.
 */
package com.elralix.kemai.view.reminders.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterReminder$ViewHolderSchedule_ViewBinder implements ViewBinder<AdapterReminder.ViewHolderSchedule> {
  @Override public Unbinder bind(Finder finder, AdapterReminder.ViewHolderSchedule target, Object source) {
    return new AdapterReminder$ViewHolderSchedule_ViewBinding<>(target, finder, source);
  }
}
