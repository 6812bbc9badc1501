/*
 * Gives butterknife a factory that binds a ChoiceCityActivity by constructing
 * ChoiceCityActivity_ViewBinding.
 */
package com.elralix.kemai.view.clientmap;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChoiceCityActivity_ViewBinder implements ViewBinder<ChoiceCityActivity> {
  @Override public Unbinder bind(Finder finder, ChoiceCityActivity target, Object source) {
    return new ChoiceCityActivity_ViewBinding<>(target, finder, source);
  }
}
