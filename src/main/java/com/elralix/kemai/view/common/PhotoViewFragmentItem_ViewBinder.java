/*
 * bind builds a PhotoViewFragmentItem_ViewBinding for the target and view source and returns it as
 * the Unbinder.
 */
package com.elralix.kemai.view.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoViewFragmentItem_ViewBinder implements ViewBinder<PhotoViewFragmentItem> {
  @Override
  public Unbinder bind(Finder finder, PhotoViewFragmentItem target, Object source) {
    return new PhotoViewFragmentItem_ViewBinding<>(target, finder, source);
  }
}
