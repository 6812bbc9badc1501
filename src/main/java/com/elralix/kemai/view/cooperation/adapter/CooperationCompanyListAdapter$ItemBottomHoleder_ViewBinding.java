/*
 * Binds the four views of the list's bottom row into an ItemBottomHoleder and releases them again.
 * The constructor looks up each id in source with findRequiredViewAsType, which fails when a view
 * is missing or has the wrong type. unbind nulls the same four fields and drops its reference to
 * the holder.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationCompanyListAdapter$ItemBottomHoleder_ViewBinding<T extends CooperationCompanyListAdapter.ItemBottomHoleder> implements Unbinder {
  protected T target;

  public CooperationCompanyListAdapter$ItemBottomHoleder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
    target.llHelper = finder.findRequiredViewAsType(source, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;
    target.llHelper = null;

    this.target = null;
  }
}
