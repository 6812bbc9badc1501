/*
 * Binds a ShowRemindDialog's views. The constructor looks up each required view by id in the
 * source through the Finder and stores it on a target field. It also gives the confirm and cancel
 * views debounced click listeners, and both listeners call target.onBtnClick. unbind reverses
 * this: it nulls every bound field, detaches both listeners and drops the target, so it can
 * succeed only once per binding.
 */
package com.elralix.kemai.view.calendar.dialog;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;

/**
 * The generic bound lets one binding fill the fields of a ShowRemindDialog or of any subclass of
 * it.
 */
public class ShowRemindDialog_ViewBinding<T extends ShowRemindDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the view found at tv_confirm so that unbind can remove its click listener.
   */
  private View view7f1002c6;

  /**
   * Holds the view found at tv_cancel for the same reason.
   */
  private View view7f1002b0;

  public ShowRemindDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when tv_confirm is missing, and the
    // description string names the field and method that needed it in that error.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onBtnClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f1002c6 = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread's next
    // turn, so a quick double tap reaches onBtnClick once; both buttons call the same onBtnClick
    // with their own view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBtnClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f1002b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // These views take no listener, so findRequiredViewAsType finds and casts each one in one
    // step; every underscore-suffixed check box has its own id, separate from its plain-named
    // twin.
    target.scrollViewOne = finder.findRequiredViewAsType(source, R.id.scrollView_one, "field 'scrollViewOne'", ScrollView.class);
    target.scrollViewTwo = finder.findRequiredViewAsType(source, R.id.scrollView_two, "field 'scrollViewTwo'", ScrollView.class);
    target.checkNo = finder.findRequiredViewAsType(source, R.id.check_no, "field 'checkNo'", CheckBox.class);
    target.checkNo_ = finder.findRequiredViewAsType(source, R.id.check_no_, "field 'checkNo_'", CheckBox.class);
    target.checkStart = finder.findRequiredViewAsType(source, R.id.check_start, "field 'checkStart'", CheckBox.class);
    target.checkStart_ = finder.findRequiredViewAsType(source, R.id.check_start_, "field 'checkStart_'", CheckBox.class);
    target.check5Minutes = finder.findRequiredViewAsType(source, R.id.check_five_minutes, "field 'check5Minutes'", CheckBox.class);
    target.check10Minutes = finder.findRequiredViewAsType(source, R.id.check_ten_minutes, "field 'check10Minutes'", CheckBox.class);
    target.check15Minutes = finder.findRequiredViewAsType(source, R.id.check_fifteen_minutes, "field 'check15Minutes'", CheckBox.class);
    target.check30Minutes = finder.findRequiredViewAsType(source, R.id.check_thirty_minutes, "field 'check30Minutes'", CheckBox.class);
    target.checkOneHour = finder.findRequiredViewAsType(source, R.id.check_one_hour, "field 'checkOneHour'", CheckBox.class);
    target.checkTwoHour = finder.findRequiredViewAsType(source, R.id.check_two_hour, "field 'checkTwoHour'", CheckBox.class);
    target.checkOneDay = finder.findRequiredViewAsType(source, R.id.check_one_day, "field 'checkOneDay'", CheckBox.class);
    target.checkOneDay_ = finder.findRequiredViewAsType(source, R.id.check_one_day_, "field 'checkOneDay_'", CheckBox.class);
    target.checkTwoDay = finder.findRequiredViewAsType(source, R.id.check_two_day, "field 'checkTwoDay'", CheckBox.class);
    target.checkTwoDay_ = finder.findRequiredViewAsType(source, R.id.check_two_day_, "field 'checkTwoDay_'", CheckBox.class);
    target.checkOneWeek = finder.findRequiredViewAsType(source, R.id.check_one_week, "field 'checkOneWeek'", CheckBox.class);
    target.checkOneWeek_ = finder.findRequiredViewAsType(source, R.id.check_one_week_, "field 'checkOneWeek_'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by clearing target, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirm = null;
    target.tvCancel = null;
    target.scrollViewOne = null;
    target.scrollViewTwo = null;
    target.checkNo = null;
    target.checkNo_ = null;
    target.checkStart = null;
    target.checkStart_ = null;
    target.check5Minutes = null;
    target.check10Minutes = null;
    target.check15Minutes = null;
    target.check30Minutes = null;
    target.checkOneHour = null;
    target.checkTwoHour = null;
    target.checkOneDay = null;
    target.checkOneDay_ = null;
    target.checkTwoDay = null;
    target.checkTwoDay_ = null;
    target.checkOneWeek = null;
    target.checkOneWeek_ = null;

    // Listeners are detached before the saved views are dropped, so those views no longer keep
    // callbacks that reference the target.
    view7f1002c6.setOnClickListener(null);
    view7f1002c6 = null;
    view7f1002b0.setOnClickListener(null);
    view7f1002b0 = null;

    this.target = null;
  }
}
