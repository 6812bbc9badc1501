/*
 * Fills the four view fields of an AdapterNewFriendsList.ViewHolderBottom from source, and clears
 * them again on unbind. Each lookup is required, so a layout that lacks any of these ids fails
 * during construction instead of leaving a null field to fail later.
 */
package com.elralix.kemai.view.session.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterNewFriendsList$ViewHolderBottom_ViewBinding<T extends AdapterNewFriendsList.ViewHolderBottom> implements Unbinder {
  protected T target;

  public AdapterNewFriendsList$ViewHolderBottom_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
    target.llHelper = finder.findRequiredViewAsType(source, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: unbind sets it to null at the end, so a second unbind
    // throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;
    target.llHelper = null;

    this.target = null;
  }
}
