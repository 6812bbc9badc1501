package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * Binds iv_image into ivImage; findRequiredView fails at bind time if the layout lacks that id.
 */
public class CheckImageFragment$$ViewBinder<T extends CheckImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
  }

  @Override public void unbind(T target) {
    // Cleared on unbind so the fragment drops its reference to the view.
    target.ivImage = null;
  }
}
