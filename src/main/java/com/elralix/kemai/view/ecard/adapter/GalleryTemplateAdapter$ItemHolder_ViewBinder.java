/*
 * Butter Knife binder for GalleryTemplateAdapter.ItemHolder that returns the matching ViewBinding,
 * which fills the holder's image fields and wires its click handler.
 */
package com.elralix.kemai.view.ecard.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryTemplateAdapter$ItemHolder_ViewBinder implements ViewBinder<GalleryTemplateAdapter.ItemHolder> {
  @Override
  public Unbinder bind(Finder finder, GalleryTemplateAdapter.ItemHolder target, Object source) {
    return new GalleryTemplateAdapter$ItemHolder_ViewBinding<>(target, finder, source);
  }
}
