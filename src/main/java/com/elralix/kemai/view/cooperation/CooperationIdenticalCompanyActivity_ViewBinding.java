/*
 * Extends the list binding with a debounced click on the network-error layout that calls
 * onHttpError. unbind calls the parent first, which clears the parent's bindings and throws
 * IllegalStateException if called twice, then detaches the listener.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationIdenticalCompanyActivity_ViewBinding<T extends CooperationIdenticalCompanyActivity> extends CooperationListActivity_ViewBinding<T> {
  private View rlHttpErrorView;

  public CooperationIdenticalCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_http_error, "method 'onHttpError'");
    rlHttpErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHttpError();
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    rlHttpErrorView.setOnClickListener(null);
    rlHttpErrorView = null;
  }
}
