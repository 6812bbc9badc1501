/*
 * Binds ScheduleDetailCreateFragment's views by id into its fields and sends clicks on iv_guid,
 * cancel_mark, selected_customer_layout, delete_bottom_one and delete_layout to one onClick(View)
 * handler, each through a debouncing listener. bind has to run once the layout is inflated and
 * before the fragment reads these fields, and the returned Unbinder nulls the fields afterwards.
 * The fragment tells the click sources apart by the view it receives.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class ScheduleDetailCreateFragment_ViewBinder<T extends com.elralix.kemai.view.calendar.ScheduleDetailCreateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every lookup is required, so bind stops at the first id that is absent from the layout, and
    // the fields after it stay unassigned.
    View view;
    view = finder.findRequiredView(source, R.id.client_name, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.client_name, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.schedule_content, "field 'scheduleContent'");
    target.scheduleContent = finder.castView(view, R.id.schedule_content, "field 'scheduleContent'");
    view = finder.findRequiredView(source, R.id.schedule_address, "field 'scheduleAddress'");
    target.scheduleAddress = finder.castView(view, R.id.schedule_address, "field 'scheduleAddress'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    // iv_guid is both a field and a click source; its description string names both uses, so a
    // missing id reports both.
    view = finder.findRequiredView(source, R.id.iv_guid, "field 'ivGuid' and method 'onClick'");
    target.ivGuid = finder.castView(view, R.id.iv_guid, "field 'ivGuid'");
    // Debounced, so repeated quick taps are collapsed into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cancel_mark is bound to a field and to onClick, while cancel_mark_layout, bound further
    // down, is a field only.
    view = finder.findRequiredView(source, R.id.cancel_mark, "field 'cancelMarkCheckBox' and method 'onClick'");
    target.cancelMarkCheckBox = finder.castView(view, R.id.cancel_mark, "field 'cancelMarkCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here selected_customer_layout is stored as customerLayout and is clickable. In
    // NewScheduleFragment's binder the same id is the field-only selectCustomerLayout, so one id
    // name maps to different fields in the two fragments.
    view = finder.findRequiredView(source, R.id.selected_customer_layout, "field 'customerLayout' and method 'onClick'");
    target.customerLayout = finder.castView(view, R.id.selected_customer_layout, "field 'customerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // choose_customer_icon fills avatar; the lookups from here through tv_remark are fields only.
    view = finder.findRequiredView(source, R.id.choose_customer_icon, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.choose_customer_icon, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.remind_info_layout, "field 'remindLayout'");
    target.remindLayout = finder.castView(view, R.id.remind_info_layout, "field 'remindLayout'");
    view = finder.findRequiredView(source, R.id.tv_show_chongfu, "field 'tvShowRepeat'");
    target.tvShowRepeat = finder.castView(view, R.id.tv_show_chongfu, "field 'tvShowRepeat'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
    // tv_remark fills tvMark here, whereas NewScheduleFragment's binder stores the same id as
    // etRemark.
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvMark'");
    target.tvMark = finder.castView(view, R.id.tv_remark, "field 'tvMark'");
    // delete_bottom_one is clickable, while delete_bottom, bound next as deleteBottomTwo, is a
    // field only.
    view = finder.findRequiredView(source, R.id.delete_bottom_one, "field 'deleteBottomOne' and method 'onClick'");
    target.deleteBottomOne = finder.castView(view, R.id.delete_bottom_one, "field 'deleteBottomOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_bottom, "field 'deleteBottomTwo'");
    target.deleteBottomTwo = finder.castView(view, R.id.delete_bottom, "field 'deleteBottomTwo'");
    view = finder.findRequiredView(source, R.id.cancel_mark_layout, "field 'cancelMarkLayout'");
    target.cancelMarkLayout = finder.castView(view, R.id.cancel_mark_layout, "field 'cancelMarkLayout'");
    // delete_layout has no field and is only bound to onClick; it shares the delete confirmation
    // path with delete_bottom_one.
    view = finder.findRequiredView(source, R.id.delete_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Unbinder keeps target. It clears the seventeen fields assigned above, but not
    // delete_layout, which never had a field, and it leaves every listener in place.
    return new Unbinder() {
      @Override public void unbind() {
        // Clears every bound view reference on unbind so the fragment does not keep views of a
        // destroyed layout.
        target.clientName = null;
        target.scheduleContent = null;
        target.scheduleAddress = null;
        target.startTime = null;
        target.endTime = null;
        target.ivGuid = null;
        target.cancelMarkCheckBox = null;
        target.customerLayout = null;
        target.avatar = null;
        target.addressLayout = null;
        target.remindLayout = null;
        target.tvShowRepeat = null;
        target.remarkLayout = null;
        target.tvMark = null;
        target.deleteBottomOne = null;
        target.deleteBottomTwo = null;
        // There is no guard against a second call; repeating unbind just writes null again.
        target.cancelMarkLayout = null;
      }
    };
  }
}
