/*
 * ButterKnife binder for ContactActivity: each bind call returns a new
 * ContactActivity_ViewBinding, which fills the fields and clears them on unbind.
 */
package com.elralix.kemai.view.contactplan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactActivity_ViewBinder implements ViewBinder<ContactActivity> {
  @Override public Unbinder bind(Finder finder, ContactActivity target, Object source) {
    return new ContactActivity_ViewBinding<>(target, finder, source);
  }
}
