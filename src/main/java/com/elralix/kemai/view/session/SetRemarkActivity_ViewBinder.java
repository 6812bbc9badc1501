/*
 * Lets ButterKnife bind a SetRemarkActivity by creating the matching
 * SetRemarkActivity_ViewBinding, which fills the activity's remark field from the given source.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetRemarkActivity_ViewBinder implements ViewBinder<SetRemarkActivity> {
  @Override public Unbinder bind(Finder finder, SetRemarkActivity target, Object source) {
    return new SetRemarkActivity_ViewBinding<>(target, finder, source);
  }
}
