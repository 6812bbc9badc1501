/*
 * Binder that ButterKnife looks up for MoneyActivity. It creates the MoneyActivity_ViewBinding
 * that fills the @BindView fields and wires the @OnClick handler.
 */
package com.elralix.kemai.view.note;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyActivity_ViewBinder implements ViewBinder<MoneyActivity> {
  @Override public Unbinder bind(Finder finder, MoneyActivity target, Object source) {
    return new MoneyActivity_ViewBinding<>(target, finder, source);
  }
}
