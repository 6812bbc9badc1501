/*
 * Creates the view binding for a footer holder: bind passes the finder, holder and view source to
 * the binding constructor, which does every lookup and is returned as the Unbinder.
 */
package com.elralix.kemai.view.contactplan.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterContactPeriodList$ViewHolderBottom_ViewBinder implements ViewBinder<AdapterContactPeriodList.ViewHolderBottom> {
  @Override public Unbinder bind(Finder finder, AdapterContactPeriodList.ViewHolderBottom target, Object source) {
    return new AdapterContactPeriodList$ViewHolderBottom_ViewBinding<>(target, finder, source);
  }
}
