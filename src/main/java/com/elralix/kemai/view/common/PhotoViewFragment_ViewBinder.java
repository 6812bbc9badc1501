/*
 * bind builds a PhotoViewFragment_ViewBinding for the target and source and returns it as the
 * Unbinder.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoViewFragment_ViewBinder implements ViewBinder<PhotoViewFragment> {
  @Override
  public Unbinder bind(Finder finder, PhotoViewFragment target, Object source) {
    return new PhotoViewFragment_ViewBinding<>(target, finder, source);
  }
}
