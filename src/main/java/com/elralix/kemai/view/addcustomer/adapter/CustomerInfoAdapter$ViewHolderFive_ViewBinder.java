/*
 * bind hands finder, holder and source to the ViewHolderFive binding constructor, which looks up
 * the views at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderFive_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderFive> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderFive target, Object source) {
    return new CustomerInfoAdapter$ViewHolderFive_ViewBinding<>(target, finder, source);
  }
}
