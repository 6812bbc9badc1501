package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * View binder that uses literal resource ids, so these numbers must match the R values built with
 * the same layout.
 */
public class SettingFragment_ViewBinder<T extends com.elralix.kemai.view.my.SettingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler; the message names both for the error
    // raised when the view is missing.
    view = finder.findRequiredView(source, 2131690548, "field 'relativeLayout' and method 'onBBSClick'");
    target.relativeLayout = finder.castView(view, 2131690548, "field 'relativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBBSClick();
      }
    });
    view = finder.findRequiredView(source, 2131689792, "field 'toggle' and method 'onSwitch'");
    target.toggle = finder.castView(view, 2131689792, "field 'toggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSwitch();
      }
    });
    view = finder.findRequiredView(source, 2131690549, "method 'account_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.account_info();
      }
    });
    view = finder.findRequiredView(source, 2131690427, "method 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, 2131690551, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.about();
      }
    });
    view = finder.findRequiredView(source, 2131690552, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    return new Unbinder() {
      /**
       * Only the two bound fields are cleared; the click listeners keep referencing the target until
       * the views are released.
       */
      @Override public void unbind() {
        target.relativeLayout = null;
        target.toggle = null;
      }
    };
  }
}
