/*
 * Wires a contact row holder. The constructor stores the target, assigns three required views and
 * attaches a debounced click on schedule_content that calls toScheduleDetail. unbind nulls those
 * fields, detaches the listener and drops the target. A second unbind throws
 * IllegalStateException.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterScheduleList.ViewHolderContact names in its annotations; unbind() clears them once.
 */
public class AdapterScheduleList$ViewHolderContact_ViewBinding<T extends AdapterScheduleList.ViewHolderContact> implements Unbinder {
  /**
   * Set to null by unbind, and the guard at the top of unbind tests that null.
   */
  protected T target;
  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View viewschedule_content;

  public AdapterScheduleList$ViewHolderContact_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
    // different type.
    target.contactCount = finder.findRequiredViewAsType(source, R.id.contact_count, "field 'contactCount'", TextView.class);
    target.contactClient = finder.findRequiredViewAsType(source, R.id.contact_client, "field 'contactClient'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    view = finder.findRequiredView(source, R.id.schedule_content, "method 'toScheduleDetail'");
    viewschedule_content = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap reaches toScheduleDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toScheduleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contactCount = null;
    target.contactClient = null;
    target.line = null;
    // The listener is removed before the reference is dropped, so the view no longer calls into
    // this holder.
    viewschedule_content.setOnClickListener(null);
    viewschedule_content = null;
    this.target = null;
  }
}
