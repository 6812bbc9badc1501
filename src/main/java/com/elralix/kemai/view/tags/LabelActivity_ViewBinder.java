/*
 * Produces the binding for the label list screen by handing the finder, screen and source to its
 * binding class.
 */
package com.elralix.kemai.view.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelActivity_ViewBinder implements ViewBinder<LabelActivity> {
  @Override
  public Unbinder bind(Finder finder, LabelActivity target, Object source) {
    return new LabelActivity_ViewBinding<>(target, finder, source);
  }
}
