/*
 * Binds the header CardView and the add_schedule LinearLayout. That layout serves both as a field
 * and as a debounced click source calling onClick. unbind nulls both fields, detaches the listener
 * and clears target.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterScheduleList.ViewHolderNew names in its annotations; unbind() clears them once.
 */
public class AdapterScheduleList$ViewHolderNew_ViewBinding<T extends AdapterScheduleList.ViewHolderNew> implements Unbinder {
  protected T target;
  /**
   * Holds the clicked view separately so that unbind can remove its listener even though the field
   * is also nulled.
   */
  private View viewadd_schedule;

  public AdapterScheduleList$ViewHolderNew_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.headerSchedule = finder.findRequiredViewAsType(source, R.id.header_schedule, "field 'headerSchedule'", CardView.class);
    // One lookup serves both the field and the click, so the description mentions both.
    view = finder.findRequiredView(source, R.id.add_schedule, "field 'addSchedule' and method 'onClick'");
    // castView throws if add_schedule is not a LinearLayout.
    target.addSchedule = finder.castView(view, R.id.add_schedule, "field 'addSchedule'", LinearLayout.class);
    viewadd_schedule = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerSchedule = null;
    target.addSchedule = null;
    // The listener is removed before the reference is dropped, so later taps cannot reach onClick
    // on a cleared holder.
    viewadd_schedule.setOnClickListener(null);
    viewadd_schedule = null;
    this.target = null;
  }
}
