/*
 * Fills a schedule row holder with sixteen required views, from the time ViewAnimator and its
 * start and end texts to the address, client and divider parts. It also routes taps on
 * schedule_content to toScheduleDetail through a debounced listener. unbind reverses each
 * assignment, removes that listener and clears target. The order must be construct, then unbind at
 * most once.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterScheduleList.ViewHolderCreate names in its annotations; unbind() clears them once.
 */
public class AdapterScheduleList$ViewHolderCreate_ViewBinding<T extends AdapterScheduleList.ViewHolderCreate> implements Unbinder {
  /**
   * Set to null by unbind. The null check at the top of unbind depends on this.
   */
  protected T target;
  /**
   * Only schedule_content gets a listener, so it is the only view remembered for detaching.
   */
  private View viewschedule_content;

  public AdapterScheduleList$ViewHolderCreate_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails fast with the quoted field text if the layout lacks the id or the view has
    // another type, so the row layout must contain all sixteen ids.
    target.viewAnimScheduleTime = finder.findRequiredViewAsType(source, R.id.viewAnimScheduleTime, "field 'viewAnimScheduleTime'", ViewAnimator.class);
    target.oneTime = finder.findRequiredViewAsType(source, R.id.one_time, "field 'oneTime'", TextView.class);
    target.startOrEnd = finder.findRequiredViewAsType(source, R.id.start_or_end, "field 'startOrEnd'", TextView.class);
    target.startTime = finder.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = finder.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.repeat = finder.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", ImageView.class);
    target.scheduleTitle = finder.findRequiredViewAsType(source, R.id.schedule_title, "field 'scheduleTitle'", TextView.class);
    target.scheduleTypeImg = finder.findRequiredViewAsType(source, R.id.schedule_type_img, "field 'scheduleTypeImg'", ImageView.class);
    // The field maker is bound from the id isMarker. The names differ, so search by the id when
    // editing the layout.
    target.maker = finder.findRequiredViewAsType(source, R.id.isMarker, "field 'maker'", ImageView.class);
    target.bell = finder.findRequiredViewAsType(source, R.id.bell, "field 'bell'", ImageView.class);
    target.scheduleAddress = finder.findRequiredViewAsType(source, R.id.schedule_address, "field 'scheduleAddress'", TextView.class);
    target.addressLayout = finder.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.clientHead = finder.findRequiredViewAsType(source, R.id.client_head, "field 'clientHead'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.client_name, "field 'clientName'", TextView.class);
    target.clientLayout = finder.findRequiredViewAsType(source, R.id.client_layout, "field 'clientLayout'", LinearLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The description names a method, not a field, because this view is looked up only to attach
    // the click.
    view = finder.findRequiredView(source, R.id.schedule_content, "method 'toScheduleDetail'");
    viewschedule_content = view;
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
    // A second unbind finds target already null and throws instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimScheduleTime = null;
    target.oneTime = null;
    target.startOrEnd = null;
    target.startTime = null;
    target.endTime = null;
    target.repeat = null;
    target.scheduleTitle = null;
    target.scheduleTypeImg = null;
    target.maker = null;
    target.bell = null;
    target.scheduleAddress = null;
    target.addressLayout = null;
    target.clientHead = null;
    target.clientName = null;
    target.clientLayout = null;
    target.line = null;
    // Detaching the listener stops the view from calling toScheduleDetail on a holder whose fields
    // are now null.
    viewschedule_content.setOnClickListener(null);
    viewschedule_content = null;
    this.target = null;
  }
}
