/*
 * Implements ButterKnife's ViewBinder for NicknameActivity by creating a
 * NicknameActivity_ViewBinding that binds the target's views from the source.
 */
package com.elralix.kemai.view.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NicknameActivity_ViewBinder implements ViewBinder<NicknameActivity> {
  @Override
  public Unbinder bind(Finder finder, NicknameActivity target, Object source) {
    return new NicknameActivity_ViewBinding<>(target, finder, source);
  }
}
