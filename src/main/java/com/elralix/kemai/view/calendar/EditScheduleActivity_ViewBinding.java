/*
 * Binds delete_layout to EditScheduleActivity.deleSchedule through a debouncing click listener,
 * after the superclass binds the inherited form views. unbind runs the superclass first, then
 * removes this listener and drops the stored view reference.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class EditScheduleActivity_ViewBinding<T extends EditScheduleActivity> extends NewScheduleActivityNew_ViewBinding<T> {
  private View view2131755335;

  public EditScheduleActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails when delete_layout is missing from the layout instead of returning
    // null.
    view = finder.findRequiredView(source, R.id.delete_layout, "method 'deleSchedule'");
    view2131755335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleSchedule();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
  }
}
