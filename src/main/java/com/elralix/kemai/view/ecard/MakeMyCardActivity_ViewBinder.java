/*
 * Butter Knife entry point for MakeMyCardActivity: bind creates a MakeMyCardActivity_ViewBinding
 * that fills the activity's views and click listeners from source.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MakeMyCardActivity_ViewBinder implements ViewBinder<MakeMyCardActivity> {
  @Override public Unbinder bind(Finder finder, MakeMyCardActivity target, Object source) {
    return new MakeMyCardActivity_ViewBinding<>(target, finder, source);
  }
}
