/*
 * Binds tvService as a TextView and attaches a click listener to the service area that calls
 * onSelectCity. The clicked view is kept in serviceAreaView so that unbind can detach the
 * listener.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationForthStepActivity_ViewBinding<T extends CooperationForthStepActivity> implements Unbinder {
  protected T target;

  private View serviceAreaView;

  public CooperationForthStepActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.service_area, "method 'onSelectCity'");
    serviceAreaView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCity();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvService = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    serviceAreaView.setOnClickListener(null);
    serviceAreaView = null;

    this.target = null;
  }
}
