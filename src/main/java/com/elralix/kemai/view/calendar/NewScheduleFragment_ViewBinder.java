/*
 * Looks up the views of NewScheduleFragment's layout by id, stores each in a field of the
 * fragment, and routes clicks on twelve of them to the fragment's single onViewClick handler. bind
 * must run after the layout is inflated and before the fragment reads any of these fields. The
 * returned Unbinder nulls the same fields, so the two calls bracket the time the fields are
 * usable. Adding a view to the fragment means adding a lookup here and a matching line in unbind.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the views and click handlers of NewScheduleFragment. Every id is required, so a layout
 * that lacks one fails when bind runs.
 */
public class NewScheduleFragment_ViewBinder<T extends com.elralix.kemai.view.calendar.NewScheduleFragment> implements ViewBinder<T> {
  /**
   * Each clickable view passes its click to onViewClick, which switches on the view id. A
   * debouncing listener drops rapid repeat taps.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each found view is stored in its field before
    // its listener is attached, so a failed cast leaves that view without a listener.
    View view;
    // The description string names the field and the method, so a missing id fails with a message
    // that points at that member; it does not change what gets bound.
    view = finder.findRequiredView(source, R.id.choose_customer_layout, "field 'customerLayout' and method 'onViewClick'");
    target.customerLayout = finder.castView(view, R.id.choose_customer_layout, "field 'customerLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the same object just stored in customerLayout, so onViewClick
        // can tell sources apart by id or by comparing it with the fields.
        target.onViewClick(p0);
      }
    });
    // selected_customer_layout is bound only as a field; this binder sets no click listener on it,
    // unlike choose_customer_layout above.
    view = finder.findRequiredView(source, R.id.selected_customer_layout, "field 'selectCustomerLayout'");
    target.selectCustomerLayout = finder.castView(view, R.id.selected_customer_layout, "field 'selectCustomerLayout'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClick'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The start and end time rows share one handler, so the fragment has to tell them apart by the
    // view it receives.
    view = finder.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'onViewClick'");
    target.startTimeLayout = finder.castView(view, R.id.start_time_layout, "field 'startTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'onViewClick'");
    target.endTimeLayout = finder.castView(view, R.id.end_time_layout, "field 'endTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The reminder container is clickable itself, and its child rows are rebuilt by the fragment.
    view = finder.findRequiredView(source, R.id.remind_info_layout, "field 'remindLayout' and method 'onViewClick'");
    target.remindLayout = finder.castView(view, R.id.remind_info_layout, "field 'remindLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The lookups from here down to tv_show_end_time are fields only; the fragment reads or
    // updates these views, but no clicks on them are wired here.
    view = finder.findRequiredView(source, R.id.tv_choose_customer, "field 'tvChooseCustomer'");
    target.tvChooseCustomer = finder.castView(view, R.id.tv_choose_customer, "field 'tvChooseCustomer'");
    view = finder.findRequiredView(source, R.id.choose_customer, "field 'chooseCustomer'");
    target.chooseCustomer = finder.castView(view, R.id.choose_customer, "field 'chooseCustomer'");
    view = finder.findRequiredView(source, R.id.et_remind, "field 'etRemind'");
    target.etRemind = finder.castView(view, R.id.et_remind, "field 'etRemind'");
    view = finder.findRequiredView(source, R.id.tv_address_info, "field 'tvAddressInfo'");
    target.tvAddressInfo = finder.castView(view, R.id.tv_address_info, "field 'tvAddressInfo'");
    view = finder.findRequiredView(source, R.id.tv_show_start_time, "field 'tvShowStartTime'");
    target.tvShowStartTime = finder.castView(view, R.id.tv_show_start_time, "field 'tvShowStartTime'");
    view = finder.findRequiredView(source, R.id.tv_show_end_time, "field 'tvShowEndTime'");
    target.tvShowEndTime = finder.castView(view, R.id.tv_show_end_time, "field 'tvShowEndTime'");
    // The all-day switch is handled by a click here, not a checked-change listener, so changing it
    // in code with setChecked does not run onViewClick.
    view = finder.findRequiredView(source, R.id.toggle, "field 'toggle' and method 'onViewClick'");
    target.toggle = finder.castView(view, R.id.toggle, "field 'toggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // custom_clean, remind_clean and address_info_clean each get their own field and listener, but
    // all three land in onViewClick. Adding another button means a block here and a branch in the
    // fragment's handler.
    view = finder.findRequiredView(source, R.id.custom_clean, "field 'customClean' and method 'onViewClick'");
    target.customClean = finder.castView(view, R.id.custom_clean, "field 'customClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field is named remindlean while the id is remind_clean. The description string, this
    // assignment and the unbind line all use the field name, so renaming the field means changing
    // all three.
    view = finder.findRequiredView(source, R.id.remind_clean, "field 'remindlean' and method 'onViewClick'");
    target.remindlean = finder.castView(view, R.id.remind_clean, "field 'remindlean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_info_clean, "field 'addressClean' and method 'onViewClick'");
    target.addressClean = finder.castView(view, R.id.address_info_clean, "field 'addressClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onViewClick'");
    target.moreLayout = finder.castView(view, R.id.more_layout, "field 'moreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.iv_people, "field 'ivPeople'");
    target.ivPeople = finder.castView(view, R.id.iv_people, "field 'ivPeople'");
    // choose_customer_icon is stored as ivCustomerAvatar; the fragment refers to the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.choose_customer_icon, "field 'ivCustomerAvatar'");
    target.ivCustomerAvatar = finder.castView(view, R.id.choose_customer_icon, "field 'ivCustomerAvatar'");
    // delete_layout is clickable, while delete_bottom, bound just below, is a field only.
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout' and method 'onViewClick'");
    target.deleteLayout = finder.castView(view, R.id.delete_layout, "field 'deleteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_bottom, "field 'deleteBottomLayout'");
    target.deleteBottomLayout = finder.castView(view, R.id.delete_bottom, "field 'deleteBottomLayout'");
    // chongfu_layout is clickable, while its text view tv_show_chongfu, bound next, is stored as
    // the field-only tvShowRepeat.
    view = finder.findRequiredView(source, R.id.chongfu_layout, "field 'chongFuLayout' and method 'onViewClick'");
    target.chongFuLayout = finder.castView(view, R.id.chongfu_layout, "field 'chongFuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_chongfu, "field 'tvShowRepeat'");
    target.tvShowRepeat = finder.castView(view, R.id.tv_show_chongfu, "field 'tvShowRepeat'");
    // tv_remark fills a field named etRemark, so that field's declared type in the fragment must
    // match whatever view tv_remark is in the layout.
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.tv_remark, "field 'etRemark'");
    // The returned Unbinder captures target. It nulls only the fields and leaves the click
    // listeners on the views, which still reach target until the views themselves are released.
    return new Unbinder() {
      /**
       * Clears every bound view so the fragment holds no views after they are destroyed. Fields used
       * after this point would be null.
       */
      @Override public void unbind() {
        // This list has to mirror the assignments in bind, or a field left out here keeps its view
        // after unbind. There is no guard against a second call; repeating unbind just writes null
        // again.
        target.customerLayout = null;
        target.selectCustomerLayout = null;
        target.addressLayout = null;
        target.startTimeLayout = null;
        target.endTimeLayout = null;
        target.remindLayout = null;
        target.tvChooseCustomer = null;
        target.chooseCustomer = null;
        target.etRemind = null;
        target.tvAddressInfo = null;
        target.tvShowStartTime = null;
        target.tvShowEndTime = null;
        target.toggle = null;
        target.customClean = null;
        target.remindlean = null;
        target.addressClean = null;
        target.moreLayout = null;
        target.tvMore = null;
        target.bottomLayout = null;
        target.ivPeople = null;
        target.ivCustomerAvatar = null;
        target.deleteLayout = null;
        target.deleteBottomLayout = null;
        target.chongFuLayout = null;
        target.tvShowRepeat = null;
        target.etRemark = null;
      }
    };
  }
}
