/*
 * Binds the rl_http_error view of an error row both to the holder's tvResetHttp field and to its
 * onResetHttp handler. unbind later detaches the listener and clears both references.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationServiceAdapter$HttpErrorHoleder_ViewBinding<T extends CooperationServiceAdapter.HttpErrorHoleder> implements Unbinder {
  protected T target;

  private View view2131756099;

  public CooperationServiceAdapter$HttpErrorHoleder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One findRequiredView call serves both the field and the click handler, so the view is found
    // once and then cast to RelativeLayout. A missing view, or one of another type, fails here
    // rather than at click time.
    view = finder.findRequiredView(source, R.id.rl_http_error, "field 'tvResetHttp' and method 'onResetHttp'");
    target.tvResetHttp = finder.castView(view, R.id.rl_http_error, "field 'tvResetHttp'", RelativeLayout.class);
    view2131756099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetHttp();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResetHttp = null;

    view2131756099.setOnClickListener(null);
    view2131756099 = null;

    this.target = null;
  }
}
