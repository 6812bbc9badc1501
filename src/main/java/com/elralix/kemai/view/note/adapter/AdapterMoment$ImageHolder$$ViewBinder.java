package com.elralix.kemai.view.note.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * ButterKnife binder that fills ImageHolder.imageView from R.id.iv_image and clears it on unbind.
 */
public class AdapterMoment$ImageHolder$$ViewBinder<T extends AdapterMoment.ImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no iv_image, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
