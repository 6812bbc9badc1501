/*
 * Gives ButterKnife a factory for CommonTemplateActivity; bind creates the binding that fills its
 * views and later clears them.
 */
package com.elralix.kemai.view.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonTemplateActivity_ViewBinder implements ViewBinder<CommonTemplateActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonTemplateActivity target, Object source) {
    return new CommonTemplateActivity_ViewBinding<>(target, finder, source);
  }
}
