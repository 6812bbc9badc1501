/*
 * Creates the EditSmsTemplateActivity_ViewBinding that looks up the activity's views and wires its
 * click handlers in its constructor.
 */
package com.elralix.kemai.view.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditSmsTemplateActivity_ViewBinder implements ViewBinder<EditSmsTemplateActivity> {
  @Override
  public Unbinder bind(Finder finder, EditSmsTemplateActivity target, Object source) {
    return new EditSmsTemplateActivity_ViewBinding<>(target, finder, source);
  }
}
