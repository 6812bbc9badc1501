/*
 * ButterKnife's factory for this activity: bind creates a WebViewActivityNew_ViewBinding for the
 * given finder and source.
 */
package com.elralix.kemai.view.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivityNew_ViewBinder implements ViewBinder<WebViewActivityNew> {
  @Override
  public Unbinder bind(Finder finder, WebViewActivityNew target, Object source) {
    return new WebViewActivityNew_ViewBinding<>(target, finder, source);
  }
}
