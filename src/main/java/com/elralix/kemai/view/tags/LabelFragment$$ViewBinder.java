package com.elralix.kemai.view.tags;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * View binder for LabelFragment; bind fails fast when tv_no_data is missing from the layout.
 */
public class LabelFragment$$ViewBinder<T extends com.elralix.kemai.view.tags.LabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override public void unbind(T target) {
    // Clears the reference on unbind so the fragment does not hold a detached view.
    target.tvNoData = null;
  }
}
