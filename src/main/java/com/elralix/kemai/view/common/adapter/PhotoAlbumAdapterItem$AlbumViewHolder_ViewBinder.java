/*
 * Butter Knife factory for the album row holder: bind creates the ViewBinding, which fills the
 * holder's three view fields and is returned as its Unbinder.
 */
package com.elralix.kemai.view.common.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoAlbumAdapterItem$AlbumViewHolder_ViewBinder implements ViewBinder<PhotoAlbumAdapterItem.AlbumViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoAlbumAdapterItem.AlbumViewHolder target, Object source) {
    return new PhotoAlbumAdapterItem$AlbumViewHolder_ViewBinding<>(target, finder, source);
  }
}
