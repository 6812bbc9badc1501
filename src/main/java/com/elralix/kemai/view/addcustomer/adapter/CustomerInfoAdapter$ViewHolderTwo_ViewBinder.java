/*
 * bind hands finder, holder and source to the ViewHolderTwo binding constructor, which looks up
 * the views and sets listeners at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderTwo_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderTwo> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderTwo target, Object source) {
    return new CustomerInfoAdapter$ViewHolderTwo_ViewBinding<>(target, finder, source);
  }
}
