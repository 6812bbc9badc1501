package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.views.DatePicker;

public class CalendarFragment_ViewBinder<T extends CalendarFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent from the layout, so both ids must exist.
    view = finder.findRequiredView(source, R.id.main_dp, "field 'picker'");
    target.picker = (DatePicker) finder.castView(view, R.id.main_dp, "field 'picker'");
    view = finder.findRequiredView(source, R.id.main_btn, "field 'mainBtn' and method 'onChangeState'");
    target.mainBtn = (ImageView) finder.castView(view, R.id.main_btn, "field 'mainBtn'");
    // The debouncing listener drops rapid repeat taps, so the state does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeState();
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Only the two bound fields are cleared; day_tv and to_today are not handled here.
        target.picker = null;
        target.mainBtn = null;
      }
    };
  }
}
