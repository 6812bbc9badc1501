/*
 * Provides the binder for ViewHolderBirthday. bind builds a ViewHolderBirthday binding from the
 * finder and source, and returns that binding as the Unbinder that undoes it.
 */
package com.elralix.kemai.view.reminders.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterReminder$ViewHolderBirthday_ViewBinder implements ViewBinder<AdapterReminder.ViewHolderBirthday> {
  @Override public Unbinder bind(Finder finder, AdapterReminder.ViewHolderBirthday target, Object source) {
    return new AdapterReminder$ViewHolderBirthday_ViewBinding<>(target, finder, source);
  }
}
