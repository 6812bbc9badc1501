/*
 * Binds a holiday row's name text and divider image into the holder. No click is wired. unbind
 * nulls both fields and the target.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterScheduleList.ViewHolderHolidy names in its annotations; unbind() clears them once.
 */
public class AdapterScheduleList$ViewHolderHolidy_ViewBinding<T extends AdapterScheduleList.ViewHolderHolidy> implements Unbinder {
  protected T target;

  public AdapterScheduleList$ViewHolderHolidy_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming the field, if holidy_name is missing or is not a TextView. The divider lookup
    // below behaves the same way.
    target.holidyName = finder.findRequiredViewAsType(source, R.id.holidy_name, "field 'holidyName'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.holidyName = null;
    target.line = null;
    this.target = null;
  }
}
