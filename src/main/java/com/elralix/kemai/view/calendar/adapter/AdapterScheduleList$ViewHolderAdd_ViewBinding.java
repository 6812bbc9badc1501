/*
 * Connects the add_schedule view in a row's source to the holder's onClick through ButterKnife's
 * debouncing click listener, and keeps that view so unbind can detach it. The constructor does all
 * the binding; unbind then clears the view and target, so a second unbind throws.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterScheduleList$ViewHolderAdd_ViewBinding<T extends AdapterScheduleList.ViewHolderAdd> implements Unbinder {
  protected T target;

  private View view2131755243;

  public AdapterScheduleList$ViewHolderAdd_ViewBinding(final T target, Finder finder, Object source
      ) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no add_schedule view, and the error names the onClick
    // method.
    view = finder.findRequiredView(source, R.id.add_schedule, "method 'onClick'");
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the anonymous listener's hold on target.
    view2131755243.setOnClickListener(null);
    view2131755243 = null;

    this.target = null;
  }
}
