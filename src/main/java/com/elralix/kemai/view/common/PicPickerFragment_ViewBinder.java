package com.elralix.kemai.view.common;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

public class PicPickerFragment_ViewBinder<T extends com.elralix.kemai.view.common.PicPickerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // This throws if the layout has no grid_view, so the layout must always contain it.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
    return new Unbinder() {
      @Override public void unbind() {
        // The reference is cleared so the fragment does not hold on to a destroyed view.
        target.mGridView = null;
      }
    };
  }
}
