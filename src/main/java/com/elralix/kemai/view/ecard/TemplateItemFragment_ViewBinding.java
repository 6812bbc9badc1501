/*
 * Binds the image and image_bg ImageViews of TemplateItemFragment in the constructor and nulls
 * them on unbind; it sets no click listeners.
 */
package com.elralix.kemai.view.ecard;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that TemplateItemFragment names in its annotations; unbind() clears them once.
 */
public class TemplateItemFragment_ViewBinding<T extends TemplateItemFragment> implements Unbinder {
  protected T target;

  public TemplateItemFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imageView = finder.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.bgImageView = finder.findRequiredViewAsType(source, R.id.image_bg, "field 'bgImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: unbind sets it to null last, so a second call throws
    // IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.bgImageView = null;
    this.target = null;
  }
}
