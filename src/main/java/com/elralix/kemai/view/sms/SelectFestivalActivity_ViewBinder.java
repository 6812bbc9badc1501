/*
 * Butter Knife ViewBinder for SelectFestivalActivity; each bind call builds a new
 * SelectFestivalActivity_ViewBinding for the target.
 */
package com.elralix.kemai.view.sms;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFestivalActivity_ViewBinder implements ViewBinder<SelectFestivalActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectFestivalActivity target, Object source) {
    return new SelectFestivalActivity_ViewBinding<>(target, finder, source);
  }
}
