package com.elralix.kemai.view.common;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

public class PicPickerFragment$$ViewBinder<T extends com.elralix.kemai.view.common.PicPickerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This throws if the layout has no grid_view, so the layout must always contain it.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    // The reference is cleared so the fragment does not hold on to a destroyed view.
    target.mGridView = null;
  }
}
