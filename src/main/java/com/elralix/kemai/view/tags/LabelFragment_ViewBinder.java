package com.elralix.kemai.view.tags;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * View binder for LabelFragment; bind fails fast when tv_no_data is missing from the layout.
 */
public class LabelFragment_ViewBinder<T extends com.elralix.kemai.view.tags.LabelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    return new Unbinder() {
      @Override public void unbind() {
        // Clears the reference on unbind so the fragment does not hold a detached view.
        target.tvNoData = null;
      }
    };
  }
}
