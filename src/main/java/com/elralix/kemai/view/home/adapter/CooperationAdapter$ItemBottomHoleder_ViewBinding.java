/*
 * Binds the bottom loading/helper row of CooperationAdapter. The constructor looks up five
 * required views in source and stores them in the holder's fields. It also wires a click on
 * ll_helper to the holder's onClickHelper through a debouncing listener. unbind undoes all of this
 * and may run only once.
 */
package com.elralix.kemai.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationAdapter$ItemBottomHoleder_ViewBinding<T extends CooperationAdapter.ItemBottomHoleder> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the click listener after target.llHelper has been nulled.
   */
  private View llHelperView;

  public CooperationAdapter$ItemBottomHoleder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
    target.tvHelper = finder.findRequiredViewAsType(source, R.id.tv_helper, "field 'tvHelper'", TextView.class);
    // Looked up once as a plain View and then cast for the field; the same view gets the click
    // listener. If the id is missing, the lookup throws with this description.
    view = finder.findRequiredView(source, R.id.ll_helper, "field 'llHelper' and method 'onClickHelper'");
    target.llHelper = finder.castView(view, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
    llHelperView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClickHelper.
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
    // A second unbind fails here, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;
    target.tvHelper = null;
    target.llHelper = null;

    llHelperView.setOnClickListener(null);
    llHelperView = null;

    this.target = null;
  }
}
