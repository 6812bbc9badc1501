/*
 * The constructor binds et_editText and iv_delete, and routes debounced taps on iv_delete to
 * target.clearContent. It also keeps the delete view privately. Later, unbind nulls the target's
 * fields, detaches that listener and drops the target, after which it refuses a second call.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that CooperationSendFriendRequestActivity names in its annotations; unbind() clears them once.
 */
public class CooperationSendFriendRequestActivity_ViewBinding<T extends CooperationSendFriendRequestActivity> implements Unbinder {
  protected T target;
  private View viewiv_delete;

  public CooperationSendFriendRequestActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText.
    target.etEditText = finder.findRequiredViewAsType(source, R.id.et_editText, "field 'etEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clearContent'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Stored so unbind can clear the click listener even after target.ivDelete is null.
    viewiv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearContent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etEditText = null;
    target.ivDelete = null;
    // Removing the listener releases the anonymous listener's hold on the activity.
    viewiv_delete.setOnClickListener(null);
    viewiv_delete = null;
    this.target = null;
  }
}
