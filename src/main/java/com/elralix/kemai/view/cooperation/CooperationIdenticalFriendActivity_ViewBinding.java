/*
 * Wires the identical-friend screen's views. The parent constructor binds the swipe container, the
 * optional helper view and the error view first. This constructor then sets a fresh click listener
 * on the same error view that calls this target's onHttpError.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationIdenticalFriendActivity_ViewBinding<T extends CooperationIdenticalFriendActivity> extends CooperationListActivity_ViewBinding<T> {
  private View view2131756099;

  public CooperationIdenticalFriendActivity_ViewBinding(final T target, Finder finder,
      Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_http_error, "method 'onHttpError'");
    view2131756099 = view;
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

    // The parent's unbind has already cleared its own listener and target; this drops the
    // reference this subclass holds.
    view2131756099.setOnClickListener(null);
    view2131756099 = null;

  }
}
