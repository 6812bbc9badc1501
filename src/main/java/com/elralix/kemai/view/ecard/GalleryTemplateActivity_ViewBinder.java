/*
 * Supplies the binder that builds a GalleryTemplateActivity_ViewBinding from a target, finder and
 * source, returned as its Unbinder.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryTemplateActivity_ViewBinder implements ViewBinder<GalleryTemplateActivity> {
  @Override public Unbinder bind(Finder finder, GalleryTemplateActivity target, Object source) {
    return new GalleryTemplateActivity_ViewBinding<>(target, finder, source);
  }
}
