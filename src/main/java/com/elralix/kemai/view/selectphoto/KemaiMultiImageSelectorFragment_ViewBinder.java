/*
 * Creates the view binding for a KemaiMultiImageSelectorFragment and passes the target, the finder
 * and the source through to it.
 */
package com.elralix.kemai.view.selectphoto;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KemaiMultiImageSelectorFragment_ViewBinder implements ViewBinder<KemaiMultiImageSelectorFragment> {
  @Override public Unbinder bind(Finder finder, KemaiMultiImageSelectorFragment target,
      Object source) {
    return new KemaiMultiImageSelectorFragment_ViewBinding<>(target, finder, source);
  }
}
