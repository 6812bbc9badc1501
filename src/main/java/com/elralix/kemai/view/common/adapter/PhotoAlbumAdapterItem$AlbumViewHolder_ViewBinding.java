/*
 * Fills an album row holder's icon, name and container fields from the source by id; unbind nulls
 * them and then the target, so a second unbind throws.
 */
package com.elralix.kemai.view.common.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class PhotoAlbumAdapterItem$AlbumViewHolder_ViewBinding<T extends PhotoAlbumAdapterItem.AlbumViewHolder> implements Unbinder {
  protected T target;

  public PhotoAlbumAdapterItem$AlbumViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // No click listener is wired here; the container's click is set in the adapter item's
    // bindData.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvAlbumName = finder.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.relContainer = finder.findRequiredViewAsType(source, R.id.rel_container, "field 'relContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvAlbumName = null;
    target.relContainer = null;

    this.target = null;
  }
}
