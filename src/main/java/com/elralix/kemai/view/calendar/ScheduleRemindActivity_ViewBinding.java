/*
 * Binds ScheduleRemindActivity's views: the constructor stores the ViewAnimator in
 * target.viewAnimScheRemind and sends debounced clicks on add_schedule to target.addSchedule().
 * unbind undoes both and clears the target, so a second unbind throws IllegalStateException.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ScheduleRemindActivity_ViewBinding<T extends ScheduleRemindActivity> implements Unbinder {
  protected T target;

  private View addScheduleView;

  public ScheduleRemindActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.viewAnimScheRemind = finder.findRequiredViewAsType(source, R.id.viewAnimScheRemind, "field 'viewAnimScheRemind'", ViewAnimator.class);
    View view;
    view = finder.findRequiredView(source, R.id.add_schedule, "method 'addSchedule'");
    // The view is kept so that unbind can remove its click listener afterwards.
    addScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSchedule();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimScheRemind = null;

    addScheduleView.setOnClickListener(null);
    addScheduleView = null;

    this.target = null;
  }
}
