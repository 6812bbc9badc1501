/*
 * Gives ButterKnife a factory that binds a ChattingInputFragment by building its
 * ChattingInputFragment_ViewBinding for the given source.
 */
package com.elralix.kemai.view.session;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChattingInputFragment_ViewBinder implements ViewBinder<ChattingInputFragment> {
  @Override public Unbinder bind(Finder finder, ChattingInputFragment target, Object source) {
    return new ChattingInputFragment_ViewBinding<>(target, finder, source);
  }
}
