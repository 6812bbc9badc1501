/*
 * Gives ButterKnife a SetGroupConversionNameActivity_ViewBinding for the activity, which looks up
 * its two views and wires the clear button's click.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Description : butterKnife 自动注入
 */
public final class SetGroupConversionNameActivity_ViewBinder implements ViewBinder<SetGroupConversionNameActivity> {
  @Override public Unbinder bind(Finder finder, SetGroupConversionNameActivity target, Object source) {
    return new SetGroupConversionNameActivity_ViewBinding<>(target, finder, source);
  }
}
