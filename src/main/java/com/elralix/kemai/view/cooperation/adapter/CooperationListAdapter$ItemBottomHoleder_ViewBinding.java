/*
 * Connects the bottom row holder of the cooperation list to its views and clears them again. The
 * constructor looks up five required views by id and stores them in the holder's fields. It also
 * attaches a debounced click listener on ll_helper that calls onClickHelper. unbind then nulls
 * those fields, detaches that listener and drops the target, so calling it a second time throws.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationListAdapter$ItemBottomHoleder_ViewBinding<T extends CooperationListAdapter.ItemBottomHoleder> implements Unbinder {
  protected T target;

  private View view2131756094;

  public CooperationListAdapter$ItemBottomHoleder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
    target.tvHelper = finder.findRequiredViewAsType(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_helper, "field 'llHelper' and method 'onClickHelper'");
    target.llHelper = finder.castView(view, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
    // The clicked view is kept here so unbind can remove its listener without looking the view up
    // again.
    view2131756094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelper();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;
    target.tvHelper = null;
    target.llHelper = null;

    view2131756094.setOnClickListener(null);
    view2131756094 = null;

    this.target = null;
  }
}
