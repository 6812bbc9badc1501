package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds iv_image into ivImage; findRequiredView fails at bind time if the layout lacks that id.
 */
public class CheckImageActivity_ViewBinder<T extends CheckImageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    return new Unbinder() {
      @Override public void unbind() {
        // Cleared on unbind so the fragment drops its reference to the view.
        target.ivImage = null;
      }
    };
  }
}
