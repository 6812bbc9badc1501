/*
 * bind hands finder, holder and source to the ViewHolderFour binding constructor, which looks up
 * the views at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderFour_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderFour> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderFour target, Object source) {
    return new CustomerInfoAdapter$ViewHolderFour_ViewBinding<>(target, finder, source);
  }
}
