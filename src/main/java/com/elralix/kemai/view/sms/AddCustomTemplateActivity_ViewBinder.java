/*
 * Gives ButterKnife a factory for AddCustomTemplateActivity: bind builds the binding object, which
 * looks up the views and returns the Unbinder that clears them.
 */
package com.elralix.kemai.view.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomTemplateActivity_ViewBinder implements ViewBinder<AddCustomTemplateActivity> {
  @Override
  public Unbinder bind(Finder finder, AddCustomTemplateActivity target, Object source) {
    return new AddCustomTemplateActivity_ViewBinding<>(target, finder, source);
  }
}
