/*
 * Produces the binding for the label detail screen by passing the finder, screen and source to its
 * binding class's constructor.
 */
package com.elralix.kemai.view.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelDetailActivity_ViewBinder implements ViewBinder<LabelDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, LabelDetailActivity target, Object source) {
    return new LabelDetailActivity_ViewBinding<>(target, finder, source);
  }
}
