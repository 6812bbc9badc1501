/*
 * Binds ivGuide and makes a tap on it call onDismiss; unbind clears both.
 */
package com.elralix.kemai.view.ecard.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the guide image, which also closes the dialog.
 */
public class ShareGuideDialog_ViewBinding<T extends ShareGuideDialog> implements Unbinder {
  protected T target;

  private View guideView;

  public ShareGuideDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivGuide = finder.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    // The click target has the same id as the field, so the found view is reused rather than
    // looked up again; it is kept in guideView because unbind nulls ivGuide before removing the
    // listener.
    guideView = target.ivGuide;
    guideView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGuide = null;
    guideView.setOnClickListener(null);
    guideView = null;

    this.target = null;
  }
}
