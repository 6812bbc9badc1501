package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder entry point that builds the binding for SearchActivity.
 */
public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding<>(target, finder, source);
  }
}
