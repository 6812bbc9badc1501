/*
 * Creates the view binding for a ViewHolderUpper: bind passes the holder, the finder and the
 * source view straight to the binding constructor, which performs every lookup.
 */
package com.elralix.kemai.view.customerhome.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCustomerInfoSummary$ViewHolderUpper_ViewBinder implements ViewBinder<AdapterCustomerInfoSummary.ViewHolderUpper> {
  @Override
  public Unbinder bind(Finder finder, AdapterCustomerInfoSummary.ViewHolderUpper target, Object source) {
    return new AdapterCustomerInfoSummary$ViewHolderUpper_ViewBinding<>(target, finder, source);
  }
}
