/*
 * bind hands finder, holder and source to the ViewHolderSix binding constructor, which looks up
 * the views and sets listeners at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderSix_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderSix> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderSix target, Object source) {
    return new CustomerInfoAdapter$ViewHolderSix_ViewBinding<>(target, finder, source);
  }
}
