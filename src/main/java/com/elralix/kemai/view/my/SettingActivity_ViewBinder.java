/*
 * Connects SettingActivity's rows to its fields and handlers: six views are looked up as required,
 * two of them are also cast into toggle and accountInfo, and each gets a debouncing listener that
 * calls the matching method on the activity. A view that cannot be found makes binding fail.
 */
package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * The settings rows carry the integer ids that SettingFragment's binder names (R.integer.*).
 */
public class SettingActivity_ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The switch is both the field the biz reads through getToggle and a click target, so one
    // lookup serves both.
    view = finder.findRequiredView(source, R.integer.toggle, "field 'toggle' and method 'onSwitch'");
    target.toggle = finder.castView(view, R.integer.toggle, "field 'toggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSwitch();
      }
    });
    view = finder.findRequiredView(source, R.integer.kemai_bbs, "method 'onBBSClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBBSClick();
      }
    });
    // The account row keeps its view in accountInfo so setNumber can write the number into it.
    view = finder.findRequiredView(source, R.integer.account_info, "field 'accountInfo' and method 'account_info'");
    target.accountInfo = finder.castView(view, R.integer.account_info, "field 'accountInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.account_info();
      }
    });
    view = finder.findRequiredView(source, R.integer.feedback, "method 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.integer.about, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, R.integer.logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    // Unbinding nulls the two fields only; the six listeners still hold the target until their
    // views are released.
    return new Unbinder() {
      @Override public void unbind() {
        target.toggle = null;
        target.accountInfo = null;
      }
    };
  }
}
