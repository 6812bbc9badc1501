/*
 * Binds the single scheduleTime text view into a title holder and clears it on unbind.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterScheduleList.ViewHolderTitle names in its annotations; unbind() clears them once.
 */
public class AdapterScheduleList$ViewHolderTitle_ViewBinding<T extends AdapterScheduleList.ViewHolderTitle> implements Unbinder {
  protected T target;

  public AdapterScheduleList$ViewHolderTitle_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming scheduleTime, if the id is missing or the view is not a TextView.
    target.scheduleTime = finder.findRequiredViewAsType(source, R.id.schedule_time, "field 'scheduleTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target becomes null after the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scheduleTime = null;
    this.target = null;
  }
}
