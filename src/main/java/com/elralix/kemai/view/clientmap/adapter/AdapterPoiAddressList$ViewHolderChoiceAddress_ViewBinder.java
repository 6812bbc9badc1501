/*
 * Gives ButterKnife the binding for AdapterPoiAddressList.ViewHolderChoiceAddress. bind returns
 * the matching _ViewBinding, which binds the row views and also serves as the Unbinder.
 */
package com.elralix.kemai.view.clientmap.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterPoiAddressList$ViewHolderChoiceAddress_ViewBinder implements ViewBinder<AdapterPoiAddressList.ViewHolderChoiceAddress> {
  @Override public Unbinder bind(Finder finder, AdapterPoiAddressList.ViewHolderChoiceAddress target,
      Object source) {
    return new AdapterPoiAddressList$ViewHolderChoiceAddress_ViewBinding<>(target, finder, source);
  }
}
