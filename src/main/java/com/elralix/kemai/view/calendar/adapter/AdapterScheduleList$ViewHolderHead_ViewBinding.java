/*
 * Binds the single required monthImg view into a head holder and clears it again on unbind.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AdapterScheduleList.ViewHolderHead names in its annotations; unbind() clears them once.
 */
public class AdapterScheduleList$ViewHolderHead_ViewBinding<T extends AdapterScheduleList.ViewHolderHead> implements Unbinder {
  /**
   * Null after unbind, which lets unbind detect a repeated call.
   */
  protected T target;

  public AdapterScheduleList$ViewHolderHead_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws, naming monthImg, if the id is missing or the view is not an ImageView.
    target.monthImg = finder.findRequiredViewAsType(source, R.id.monthImg, "field 'monthImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.monthImg = null;
    this.target = null;
  }
}
