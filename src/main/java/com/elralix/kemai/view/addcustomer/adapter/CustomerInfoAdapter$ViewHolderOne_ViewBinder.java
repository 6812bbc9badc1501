/*
 * bind hands finder, holder and source to the ViewHolderOne binding constructor, which looks up
 * the views and sets listeners at once; that binding is returned as the Unbinder.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoAdapter$ViewHolderOne_ViewBinder implements ViewBinder<CustomerInfoAdapter.ViewHolderOne> {
  @Override public Unbinder bind(Finder finder, CustomerInfoAdapter.ViewHolderOne target, Object source) {
    return new CustomerInfoAdapter$ViewHolderOne_ViewBinding<>(target, finder, source);
  }
}
