/*
 * Factory that, given a Finder, the activity and a view source, returns a new binding object
 * holding the activity's views and clicks.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeMyCardByScanActivity_ViewBinder implements ViewBinder<MakeMyCardByScanActivity> {
  @Override public Unbinder bind(Finder finder, MakeMyCardByScanActivity target, Object source) {
    return new MakeMyCardByScanActivity_ViewBinding<>(target, finder, source);
  }
}
