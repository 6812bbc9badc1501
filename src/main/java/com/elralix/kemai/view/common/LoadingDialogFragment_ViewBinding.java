/*
 * Looks up the dialog's message text and its success, failure and spinner images in the source
 * view, stores them in the fragment's fields, and clears those fields again on unbind.
 */
package com.elralix.kemai.view.common;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class LoadingDialogFragment_ViewBinding<T extends LoadingDialogFragment> implements Unbinder {
  protected T target;

  public LoadingDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all four views.
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.textview_message, "field 'tvMessage'", TextView.class);
    target.ivSuccess = finder.findRequiredViewAsType(source, R.id.imageview_success, "field 'ivSuccess'", ImageView.class);
    target.ivFailure = finder.findRequiredViewAsType(source, R.id.imageview_failure, "field 'ivFailure'", ImageView.class);
    target.ivProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'ivProgressSpinner'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessage = null;
    target.ivSuccess = null;
    target.ivFailure = null;
    target.ivProgressSpinner = null;

    this.target = null;
  }
}
