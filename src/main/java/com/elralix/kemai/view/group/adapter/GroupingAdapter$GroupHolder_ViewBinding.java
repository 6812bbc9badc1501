/*
 * Binds a group-row holder to its views: three text fields are looked up by required id, and the
 * row layout gets a debounced click listener calling enterEditGroup plus a long-click listener
 * whose result comes from the holder's onLongClick. unbind may run once; it nulls the fields and
 * removes both listeners from the stored row view.
 */
package com.elralix.kemai.view.group.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class GroupingAdapter$GroupHolder_ViewBinding<T extends GroupingAdapter.GroupHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public GroupingAdapter$GroupHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.groupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'groupName'", TextView.class);
    target.groupMembers = finder.findRequiredViewAsType(source, R.id.tv_group_members, "field 'groupMembers'", TextView.class);
    target.tvTagIcon = finder.findRequiredViewAsType(source, R.id.tv_tag_icon, "field 'tvTagIcon'", TextView.class);
    View view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout', method 'enterEditGroup', and method 'onLongClick'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'", RelativeLayout.class);
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterEditGroup();
      }
    });
    // Unlike the click listener, this one is not debounced; passing on the holder's boolean lets
    // true mark the long press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupName = null;
    target.groupMembers = null;
    target.tvTagIcon = null;
    target.itemLayout = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView.setOnLongClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
