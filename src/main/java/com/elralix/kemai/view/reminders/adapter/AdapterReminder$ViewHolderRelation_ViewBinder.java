/*
 * Provides the binder for ViewHolderRelation. bind only constructs a ViewHolderRelation binding
 * over the given source and returns it so the caller can unbind later.
 */
package com.elralix.kemai.view.reminders.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterReminder$ViewHolderRelation_ViewBinder implements ViewBinder<AdapterReminder.ViewHolderRelation> {
  @Override public Unbinder bind(Finder finder, AdapterReminder.ViewHolderRelation target, Object source) {
    return new AdapterReminder$ViewHolderRelation_ViewBinding<>(target, finder, source);
  }
}
