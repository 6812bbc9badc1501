package com.elralix.kemai.view.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the header's title view; findRequiredView throws if the layout has no view with id title.
 */
public class AdapterMultiselect$HeaderViewHolder_ViewBinder<T extends AdapterMultiselect.HeaderViewHolder> implements ViewBinder<T> {

	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    return new Unbinder() {
      /**
       * Clears the reference so the holder does not keep the view after unbinding.
       */
      @Override public void unbind() {
        target.title = null;
      }
    };
  }
}
