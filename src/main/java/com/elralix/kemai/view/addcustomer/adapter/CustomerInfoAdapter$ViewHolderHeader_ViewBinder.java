/*
 * bind hands finder, holder and source to the ViewHolderHeader binding constructor, which looks up
 * the views at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderHeader_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderHeader> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderHeader target, Object source) {
    return new CustomerInfoAdapter$ViewHolderHeader_ViewBinding<>(target, finder, source);
  }
}
