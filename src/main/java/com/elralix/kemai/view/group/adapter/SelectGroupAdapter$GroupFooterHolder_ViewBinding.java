/*
 * Fills a footer holder's three layout fields by id when it is built and clears them on unbind.
 * The binding keeps the holder as its target; unbind nulls each view field and then the target, so
 * a second unbind call throws instead of running twice.
 */
package com.elralix.kemai.view.group.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SelectGroupAdapter$GroupFooterHolder_ViewBinding<T extends SelectGroupAdapter.GroupFooterHolder> implements Unbinder {
  protected T target;

  public SelectGroupAdapter$GroupFooterHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not a
    // LinearLayout, and the quoted text names the field in that error.
    target.groupLoading = finder.findRequiredViewAsType(source, R.id.ll_group_loading, "field 'groupLoading'", LinearLayout.class);
    target.tip = finder.findRequiredViewAsType(source, R.id.ll_tip, "field 'tip'", LinearLayout.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupLoading = null;
    target.tip = null;
    target.tvTip = null;

    this.target = null;
  }
}
