package com.elralix.kemai.view.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the fragment's fields to views by id and wires the client_layout click to onClick.
 */
public class ScheduleDetailBirthdayFragment_ViewBinder<T extends com.elralix.kemai.view.calendar.ScheduleDetailBirthdayFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails binding if the id is absent, naming the field in the message.
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.ageLayout, "field 'ageLayout'");
    target.ageLayout = finder.castView(view, R.id.ageLayout, "field 'ageLayout'");
    view = finder.findRequiredView(source, R.id.caltype, "field 'caltype'");
    target.caltype = finder.castView(view, R.id.caltype, "field 'caltype'");
    view = finder.findRequiredView(source, R.id.client_head, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.client_head, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.client_name, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.client_name, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.client_bir_date, "field 'clientBirDate'");
    target.clientBirDate = finder.castView(view, R.id.client_bir_date, "field 'clientBirDate'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    // Only the click target is looked up here; it gets no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.client_layout, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
          );
        }
      });
    return new Unbinder() {
      @Override public void unbind() {
        // Clearing the references lets the views be collected after the fragment's view is destroyed.
        target.age = null;
        target.ageLayout = null;
        target.caltype = null;
        target.clientHead = null;
        target.clientName = null;
        target.clientBirDate = null;
        target.distance = null;
      }
    };
  }
}
