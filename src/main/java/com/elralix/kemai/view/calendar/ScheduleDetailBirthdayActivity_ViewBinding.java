/*
 * Binds the birthday detail screen's nine display views into the activity's fields and makes the
 * customer row call onClick. The constructor does every lookup and keeps the row's View so that
 * unbind can detach its listener. unbind nulls the fields, removes the listener and clears target,
 * so it works only once.
 */
package com.elralix.kemai.view.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class ScheduleDetailBirthdayActivity_ViewBinding<T extends ScheduleDetailBirthdayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener; the activity has no field for this
   * row.
   */
  private View clientLayoutView;

  public ScheduleDetailBirthdayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.age = finder.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.ageLayout = finder.findRequiredViewAsType(source, R.id.ageLayout, "field 'ageLayout'", LinearLayout.class);
    target.caltype = finder.findRequiredViewAsType(source, R.id.caltype, "field 'caltype'", TextView.class);
    target.clientHead = finder.findRequiredViewAsType(source, R.id.client_head, "field 'clientHead'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.clientBirDate = finder.findRequiredViewAsType(source, R.id.client_bir_date, "field 'clientBirDate'", TextView.class);
    target.distance = finder.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.todayBir = finder.findRequiredViewAsType(source, R.id.today, "field 'todayBir'", TextView.class);
    target.distanceLayout = finder.findRequiredViewAsType(source, R.id.distanceLayout, "field 'distanceLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.client_layout, "method 'onClick'");
    clientLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is ignored and any click on the row opens
        // the customer home.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.age = null;
    target.ageLayout = null;
    target.caltype = null;
    target.clientHead = null;
    target.clientName = null;
    target.clientBirDate = null;
    target.distance = null;
    target.todayBir = null;
    target.distanceLayout = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    clientLayoutView.setOnClickListener(null);
    clientLayoutView = null;

    this.target = null;
  }
}
