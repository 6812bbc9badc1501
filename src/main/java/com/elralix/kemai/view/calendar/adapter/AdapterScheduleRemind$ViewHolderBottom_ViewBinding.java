/*
 * Fills the footer holder's spinner and title fields from its layout in the constructor and nulls
 * them in unbind. This holder has no listeners to attach or detach.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterScheduleRemind$ViewHolderBottom_ViewBinding<T extends AdapterScheduleRemind.ViewHolderBottom> implements Unbinder {
  protected T target;

  public AdapterScheduleRemind$ViewHolderBottom_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or is not of the given class, so the
    // layout must provide both IDs.
    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;

    this.target = null;
  }
}
