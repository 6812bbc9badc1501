/*
 * Looks up the load-more row's spinner image and title text in source and stores them in the
 * holder's fields. It keeps the holder so that unbind can later null those same fields.
 */
package com.elralix.kemai.view.relation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class RelationListAdapter$ItemBottomHoleder_ViewBinding<T extends RelationListAdapter.ItemBottomHoleder> implements Unbinder {
  protected T target;

  public RelationListAdapter$ItemBottomHoleder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;

    this.target = null;
  }
}
