/*
 * Binds the new_group view of a GroupingActivity to its newGroup method through a debouncing click
 * listener, and undoes that binding on unbind.
 */
package com.elralix.kemai.view.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class GroupingActivity_ViewBinding<T extends GroupingActivity> implements Unbinder {
  protected T target;

  private View newGroupView;

  public GroupingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks R.id.new_group; the text names the bound method
    // for that error.
    view = finder.findRequiredView(source, R.id.new_group, "method 'newGroup'");
    newGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newGroup();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is set to null at the end of the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    newGroupView.setOnClickListener(null);
    newGroupView = null;

    this.target = null;
  }
}
