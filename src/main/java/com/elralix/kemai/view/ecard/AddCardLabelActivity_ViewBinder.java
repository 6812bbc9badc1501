/*
 * ButterKnife view binder for AddCardLabelActivity: bind returns the binding object that sets the
 * activity's tag group field and later clears it.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCardLabelActivity_ViewBinder implements ViewBinder<AddCardLabelActivity> {
  @Override
  public Unbinder bind(Finder finder, AddCardLabelActivity target, Object source) {
    return new AddCardLabelActivity_ViewBinding<>(target, finder, source);
  }
}
