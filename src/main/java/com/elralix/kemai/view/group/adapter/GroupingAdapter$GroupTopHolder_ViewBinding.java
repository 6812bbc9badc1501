/*
 * Binds the top-row holder's single layout by required id and routes debounced taps on it to
 * addGroup; unbind, allowed once, nulls the field and removes the listener through the binding's
 * own view reference.
 */
package com.elralix.kemai.view.group.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class GroupingAdapter$GroupTopHolder_ViewBinding<T extends GroupingAdapter.GroupTopHolder> implements Unbinder {
  protected T target;

  private View topLayoutView;

  public GroupingAdapter$GroupTopHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout' and method 'addGroup'");
    target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    topLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;

    topLayoutView.setOnClickListener(null);
    topLayoutView = null;

    this.target = null;
  }
}
