/*
 * Binds the new-group control of SelectGroupActivity to its newGroup method and removes that
 * listener on unbind.
 */
package com.elralix.kemai.view.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SelectGroupActivity_ViewBinding<T extends SelectGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listener set here.
   */
  private View newGroupView;

  public SelectGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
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
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    newGroupView.setOnClickListener(null);
    newGroupView = null;

    this.target = null;
  }
}
