/*
 * ButterKnife view binder for SelectCityActivity: bind only creates a
 * SelectCityActivity_ViewBinding for the target and source, and that binding looks up the five
 * annotated views.
 */
package com.elralix.kemai.view.cooperation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCityActivity_ViewBinder implements ViewBinder<SelectCityActivity> {
  @Override public Unbinder bind(Finder finder, SelectCityActivity target, Object source) {
    return new SelectCityActivity_ViewBinding<>(target, finder, source);
  }
}
