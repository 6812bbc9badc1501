/*
 * Butter Knife binding for CalendarActivity: the constructor finds each required view in source,
 * writes it into the activity's fields and attaches click listeners to seven of them. unbind
 * reverses this by nulling the fields and detaching the listeners.
 */
package com.elralix.kemai.view.calendar;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CustomMainRelativeLayout;
import com.elralix.kemai.common.customview.calendar.views.DatePicker;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each view that receives a click listener is kept in its own field so unbind can detach that
   * listener later.
   */
  private View view2131755236;

  private View view2131755237;

  private View view2131755238;

  private View view2131755243;

  private View view2131755245;

  private View view2131755247;

  private View view2131755242;

  /**
   * findRequiredView fails when an id is missing from the layout, and the description string names
   * the field and method in that error. Each DebouncingOnClickListener drops a second click that
   * arrives in the same frame.
   */
  public CalendarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The three tab views share onChangeCalendarState, which chooses the state from the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onChangeCalendarState'");
    target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    view2131755236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCalendarState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onChangeCalendarState'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCalendarState(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onChangeCalendarState'");
    target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCalendarState(p0);
      }
    });
    // Views without click handlers are fetched and cast in one step.
    target.llChange = finder.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", RelativeLayout.class);
    target.calendarLeft = finder.findRequiredViewAsType(source, R.id.calendar_left, "field 'calendarLeft'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.add_schedule, "field 'addSchedule' and method 'onAddSchedule'");
    target.addSchedule = finder.castView(view, R.id.add_schedule, "field 'addSchedule'", ImageView.class);
    view2131755243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSchedule(p0);
      }
    });
    target.ivSetting = finder.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_change_calendar, "field 'ivChangeCalendar' and method 'onChangeCalendar'");
    target.ivChangeCalendar = finder.castView(view, R.id.iv_change_calendar, "field 'ivChangeCalendar'", ImageView.class);
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCalendar(p0);
      }
    });
    target.toolbarCalendar = finder.findRequiredViewAsType(source, R.id.toolbarCalendar, "field 'toolbarCalendar'", Toolbar.class);
    target.rlMain = finder.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", CustomMainRelativeLayout.class);
    target.schedulesLayout = finder.findRequiredViewAsType(source, R.id.schedules_layout, "field 'schedulesLayout'", FrameLayout.class);
    target.picker = finder.findRequiredViewAsType(source, R.id.main_dp, "field 'picker'", DatePicker.class);
    // mainBtn's click calls onChangeState, which takes no view argument.
    view = finder.findRequiredView(source, R.id.main_btn, "field 'mainBtn' and method 'onChangeState'");
    target.mainBtn = finder.castView(view, R.id.main_btn, "field 'mainBtn'", ImageView.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeState();
      }
    });
    target.dayTv = finder.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.to_today, "field 'toToday' and method 'onChangeToday'");
    target.toToday = finder.castView(view, R.id.to_today, "field 'toToday'", ImageView.class);
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeToday();
      }
    });
  }

  /**
   * unbind throws if called a second time, because target is set to null at the end of the first
   * call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDay = null;
    target.tvWeek = null;
    target.tvList = null;
    target.llChange = null;
    target.calendarLeft = null;
    target.addSchedule = null;
    target.ivSetting = null;
    target.ivChangeCalendar = null;
    target.toolbarCalendar = null;
    target.rlMain = null;
    target.schedulesLayout = null;
    target.picker = null;
    target.mainBtn = null;
    target.dayTv = null;
    target.toToday = null;

    // Each stored view's listener is removed before its field is cleared, so no listener still
    // holds a reference to the activity.
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755243.setOnClickListener(null);
    view2131755243 = null;
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;

    this.target = null;
  }
}
