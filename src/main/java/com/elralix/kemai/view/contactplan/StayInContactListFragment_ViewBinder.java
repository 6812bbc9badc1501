/*
 * Butter Knife binder that creates a StayInContactListFragment_ViewBinding for the fragment from
 * the given source.
 */
package com.elralix.kemai.view.contactplan;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StayInContactListFragment_ViewBinder implements ViewBinder<StayInContactListFragment> {
  @Override
  public Unbinder bind(Finder finder, StayInContactListFragment target, Object source) {
    return new StayInContactListFragment_ViewBinding<>(target, finder, source);
  }
}
