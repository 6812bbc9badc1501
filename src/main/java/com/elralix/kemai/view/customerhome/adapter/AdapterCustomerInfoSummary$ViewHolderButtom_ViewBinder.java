/*
 * Creates the view binding for a ViewHolderButtom: bind hands the holder, the finder and the
 * source view to the binding constructor, which does every lookup.
 */
package com.elralix.kemai.view.customerhome.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCustomerInfoSummary$ViewHolderButtom_ViewBinder implements ViewBinder<AdapterCustomerInfoSummary.ViewHolderButtom> {
  @Override
  public Unbinder bind(Finder finder, AdapterCustomerInfoSummary.ViewHolderButtom target, Object source) {
    return new AdapterCustomerInfoSummary$ViewHolderButtom_ViewBinding<>(target, finder, source);
  }
}
