package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds the header's title view; findRequiredView throws if the layout has no view with id title.
 */
public class AdapterMultiselect$HeaderViewHolder$$ViewBinder<T extends AdapterMultiselect.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clears the reference so the holder does not keep the view after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
  }
}
