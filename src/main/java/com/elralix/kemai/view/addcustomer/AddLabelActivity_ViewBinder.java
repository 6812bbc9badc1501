/*
 * ButterKnife entry point that binds an AddLabelActivity by building its view binding from the
 * given finder and source.
 */
package com.elralix.kemai.view.addcustomer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddLabelActivity_ViewBinder implements ViewBinder<AddLabelActivity> {
  @Override
  public Unbinder bind(Finder finder, AddLabelActivity target, Object source) {
    return new AddLabelActivity_ViewBinding<>(target, finder, source);
  }
}
