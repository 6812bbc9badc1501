package com.elralix.kemai.view.my.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds each card's image and selection icon; both ids must be in the item layout or binding
 * fails.
 */
public class NameCardBgAdapter$ViewHolder_ViewBinder<T extends com.elralix.kemai.view.my.adapter.NameCardBgAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.namecard_bg, "field 'card_bg' and method 'namecard_bg'");
    target.card_bg = finder.castView(view, R.id.namecard_bg, "field 'card_bg'");
    // The click goes on the image only, so taps on the selection icon alone are not handled here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.namecard_bg();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_selected, "field 'icon_selected'");
    target.icon_selected = finder.castView(view, R.id.icon_selected, "field 'icon_selected'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing both fields drops the holder's view references after unbind.
        target.card_bg = null;
        target.icon_selected = null;
      }
    };
  }
}
