/*
 * Looks up the three footer views by id when constructed and stores them in the holder's fields.
 * It keeps the holder so that unbind can null those fields once; a second unbind throws.
 */
package com.elralix.kemai.view.my.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterWhoLookMe$ItemBottomHoleder_ViewBinding<T extends AdapterWhoLookMe.ItemBottomHoleder> implements Unbinder {
  protected T target;

  public AdapterWhoLookMe$ItemBottomHoleder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;

    // Clearing target is what lets a repeated unbind be detected above.
    this.target = null;
  }
}
