/*
 * ButterKnife factory that builds the binding for a regular visitor-row holder, wiring its view
 * fields and click handler from the given source.
 */
package com.elralix.kemai.view.my.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterWhoLookMe$ItemHolder_ViewBinder implements ViewBinder<AdapterWhoLookMe.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterWhoLookMe.ItemHolder target, Object source) {
    return new AdapterWhoLookMe$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
