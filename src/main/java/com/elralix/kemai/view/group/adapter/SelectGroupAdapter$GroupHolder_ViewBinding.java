/*
 * Wires a group row holder: two text views are found by id, and the row layout gets a click
 * listener that calls the holder's onSelectGroup. The layout view is kept in a private field so
 * unbind can remove the listener. Unbind then nulls the text fields and the target, and a repeat
 * call throws.
 */
package com.elralix.kemai.view.group.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SelectGroupAdapter$GroupHolder_ViewBinding<T extends SelectGroupAdapter.GroupHolder> implements Unbinder {
  protected T target;

  private View view2131755993;

  public SelectGroupAdapter$GroupHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupTip = finder.findRequiredViewAsType(source, R.id.tv_group_tip, "field 'tvGroupTip'", TextView.class);
    view2131755993 = finder.findRequiredView(source, R.id.itemLayout, "method 'onSelectGroup'");
    // Butter Knife's debouncing listener ignores rapid repeat clicks. It calls the captured
    // constructor parameter, so the click does not read this.target.
    view2131755993.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectGroup();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroupName = null;
    target.tvGroupTip = null;

    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    this.target = null;
  }
}
