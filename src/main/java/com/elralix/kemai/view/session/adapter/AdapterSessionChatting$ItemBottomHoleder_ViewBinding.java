/*
 * Fills and clears the view fields of an ItemBottomHoleder. The constructor looks up four views in
 * source by resource id and assigns them to the target. unbind nulls those same fields and drops
 * its reference to the target, so each binding can be unbound only once.
 */
package com.elralix.kemai.view.session.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionChatting$ItemBottomHoleder_ViewBinding<T extends AdapterSessionChatting.ItemBottomHoleder> implements Unbinder {
  protected T target;

  public AdapterSessionChatting$ItemBottomHoleder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view is not of the given class, so the layout must contain all four ids.
    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
    target.llHelper = finder.findRequiredViewAsType(source, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;
    target.llHelper = null;

    this.target = null;
  }
}
