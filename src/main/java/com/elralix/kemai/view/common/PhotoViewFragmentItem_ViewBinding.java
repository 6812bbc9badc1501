/*
 * The constructor fills PhotoViewFragmentItem's four view fields from the source and routes long
 * presses on iv_image to onSave. unbind undoes this: it clears the fields and the listener, then
 * drops the target so a second unbind throws.
 */
package com.elralix.kemai.view.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewFragmentItem_ViewBinding<T extends PhotoViewFragmentItem> implements Unbinder {
  protected T target;

  /**
   * Holds the iv_image view itself, so unbind can still detach the listener after target.ivImage
   * is nulled.
   */
  private View view2131755677;

  public PhotoViewFragmentItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string only appears in the error ButterKnife raises when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onSave'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'", PhotoView.class);
    view2131755677 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns onSave's result, so its true marks the long press as consumed.
        return target.onSave();
      }
    });
    target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.littleImage = finder.findRequiredViewAsType(source, R.id.littleImage, "field 'littleImage'", ImageView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.flContainer = null;
    target.littleImage = null;
    target.progressBar = null;

    view2131755677.setOnLongClickListener(null);
    view2131755677 = null;

    this.target = null;
  }
}
