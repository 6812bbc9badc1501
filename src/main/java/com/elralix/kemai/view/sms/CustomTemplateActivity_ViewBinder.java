/*
 * Gives ButterKnife a factory for CustomTemplateActivity; bind creates the binding that fills its
 * views and wires the tv_again click.
 */
package com.elralix.kemai.view.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomTemplateActivity_ViewBinder implements ViewBinder<CustomTemplateActivity> {
  @Override
  public Unbinder bind(Finder finder, CustomTemplateActivity target, Object source) {
    return new CustomTemplateActivity_ViewBinding<>(target, finder, source);
  }
}
