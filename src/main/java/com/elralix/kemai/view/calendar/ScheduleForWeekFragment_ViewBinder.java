/*
 * Fills the fragment's week ViewPager field from the view hierarchy and returns an Unbinder that
 * sets the field back to null.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the week ViewPager field and clears it on unbind.
 */
public class ScheduleForWeekFragment_ViewBinder<T extends com.elralix.kemai.view.calendar.ScheduleForWeekFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the field text, if the id is missing. castView then casts
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.viewpagerWeekList, "field 'viewpagerWeekList'");
    target.viewpagerWeekList = finder.castView(view, R.id.viewpagerWeekList, "field 'viewpagerWeekList'");
    return new Unbinder() {
      @Override public void unbind() {
        // This unbinder has no already-cleared check, so calling it again just sets the field to
        // null again.
        target.viewpagerWeekList = null;
      }
    };
  }
}
