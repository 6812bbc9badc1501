/*
 * Looks up the holder's avatar, count and name views by id in the source, assigns them to the
 * target's fields, and routes clicks on the item layout to the holder's onClick; unbind undoes
 * both and can run only once.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.combinationAvatar.CircularImageView;

public class AdapterChoiceGroup$ViewHolder_ViewBinding<T extends AdapterChoiceGroup.ViewHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterChoiceGroup$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.groupHead = finder.findRequiredViewAsType(source, R.id.groupHead, "field 'groupHead'", CircularImageView.class);
    target.groupCount = finder.findRequiredViewAsType(source, R.id.groupCount, "field 'groupCount'", TextView.class);
    target.groupName = finder.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    // The item layout is kept in a field so unbind can remove its click listener.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupHead = null;
    target.groupCount = null;
    target.groupName = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
