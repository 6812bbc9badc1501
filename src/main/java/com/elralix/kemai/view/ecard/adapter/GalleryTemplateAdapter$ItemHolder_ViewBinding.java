/*
 * Assigns ItemHolder's bgImg and isSelectedImg from source and routes clicks on the background
 * view to namecard_bg. unbind reverses this and may run only once.
 */
package com.elralix.kemai.view.ecard.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class GalleryTemplateAdapter$ItemHolder_ViewBinding<T extends GalleryTemplateAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View namecardBgView;

  public GalleryTemplateAdapter$ItemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.namecard_bg, "field 'bgImg' and method 'namecard_bg'");
    target.bgImg = finder.castView(view, R.id.namecard_bg, "field 'bgImg'", ImageView.class);
    namecardBgView = view;
    // Debouncing drops clicks that arrive in quick succession, so namecard_bg is not toggled twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.namecard_bg();
      }
    });
    target.isSelectedImg = finder.findRequiredViewAsType(source, R.id.icon_selected, "field 'isSelectedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgImg = null;
    target.isSelectedImg = null;

    // Removing the listener releases the anonymous class that holds the holder.
    namecardBgView.setOnClickListener(null);
    namecardBgView = null;

    this.target = null;
  }
}
