/*
 * Binds the top row's search view, which is both the holder's search field and the trigger for
 * onSreach. The same view is kept privately so unbind can detach the listener before clearing the
 * field and the target. Calling unbind again throws IllegalStateException.
 */
package com.elralix.kemai.view.group.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SelectGroupAdapter$GroupTopHolder_ViewBinding<T extends SelectGroupAdapter.GroupTopHolder> implements Unbinder {
  protected T target;

  private View view2131755281;

  public SelectGroupAdapter$GroupTopHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One required lookup covers both the field and the click method, so a missing id fails once,
    // with a message that names both.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onSreach'");
    target.search = view;
    view2131755281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSreach();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search = null;

    view2131755281.setOnClickListener(null);
    view2131755281 = null;

    this.target = null;
  }
}
