/*
 * bind hands finder, holder and source to the ViewHolderThree binding constructor, which looks up
 * the views and sets its listener at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderThree_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderThree> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderThree target, Object source) {
    return new CustomerInfoAdapter$ViewHolderThree_ViewBinding<>(target, finder, source);
  }
}
