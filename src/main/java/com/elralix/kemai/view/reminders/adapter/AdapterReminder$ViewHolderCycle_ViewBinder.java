/*
 * Provides the binder for ViewHolderCycle. bind wraps the finder, target and source in a new
 * ViewHolderCycle binding and returns it as the Unbinder.
 */
package com.elralix.kemai.view.reminders.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterReminder$ViewHolderCycle_ViewBinder implements ViewBinder<AdapterReminder.ViewHolderCycle> {
  @Override public Unbinder bind(Finder finder, AdapterReminder.ViewHolderCycle target, Object source) {
    return new AdapterReminder$ViewHolderCycle_ViewBinding<>(target, finder, source);
  }
}
