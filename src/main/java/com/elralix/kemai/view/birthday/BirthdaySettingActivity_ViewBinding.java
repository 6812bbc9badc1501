/*
 * Assigns BirthdaySettingActivity's name and birthday text views from the source, and makes taps
 * on ll_select_birthday call selectBirthday through a debouncing listener. The constructor does
 * all the binding and unbind reverses it, after which this binding cannot be used again.
 */
package com.elralix.kemai.view.birthday;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that BirthdaySettingActivity names in its annotations; unbind() clears them once.
 */
public class BirthdaySettingActivity_ViewBinding<T extends BirthdaySettingActivity> implements Unbinder {
  protected T target;
  /**
   * Kept so unbind can detach the click listener; the activity has no field for this view.
   */
  private View viewll_select_birthday;

  public BirthdaySettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirthday = finder.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_select_birthday, "method 'selectBirthday'");
    viewll_select_birthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBirthday();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled last, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvBirthday = null;
    viewll_select_birthday.setOnClickListener(null);
    viewll_select_birthday = null;
    this.target = null;
  }
}
