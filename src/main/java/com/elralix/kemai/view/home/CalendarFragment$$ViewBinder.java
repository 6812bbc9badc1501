package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.views.DatePicker;

public class CalendarFragment$$ViewBinder<T extends CalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
  }

  @Override
  public void unbind(T target) {
    // Only the two bound fields are cleared; day_tv and to_today are not handled here.
    target.picker = null;
    target.mainBtn = null;
  }
}
