package com.elralix.kemai.view.note.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * ButterKnife binder that fills ImageHolder.imageView from R.id.iv_image and clears it on unbind.
 */
public class AdapterMoment$ImageHolder_ViewBinder<T extends AdapterMoment.ImageHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no iv_image, instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_image, "field 'imageView'");
    return new Unbinder() {
      @Override public void unbind() {
        target.imageView = null;
      }
    };
  }
}
