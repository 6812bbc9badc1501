/*
 * Factory the ButterKnife binder lookup uses to create a SelectTemplateActivity_ViewBinding, which
 * wires the activity's badge and four template buttons.
 */
package com.elralix.kemai.view.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectTemplateActivity_ViewBinder implements ViewBinder<SelectTemplateActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectTemplateActivity target, Object source) {
    return new SelectTemplateActivity_ViewBinding<>(target, finder, source);
  }
}
