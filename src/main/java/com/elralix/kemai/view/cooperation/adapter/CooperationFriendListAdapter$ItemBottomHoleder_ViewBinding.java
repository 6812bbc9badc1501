/*
 * Connects a bottom status row holder to its views. The constructor finds four required views in
 * the source, stores them in the holder's fields, and puts a debounced click listener on the
 * helper layout that calls the holder's onClickHelper. unbind undoes this by clearing the fields
 * and the listener. It can run only once per binding, because a second call finds the target
 * already null and throws.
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

public class CooperationFriendListAdapter$ItemBottomHoleder_ViewBinding<T extends CooperationFriendListAdapter.ItemBottomHoleder> implements Unbinder {
  protected T target;

  private View llHelperView;

  public CooperationFriendListAdapter$ItemBottomHoleder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.imageviewProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'imageviewProgressSpinner'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCooperationLoading = finder.findRequiredViewAsType(source, R.id.ll_cooperation_loading, "field 'llCooperationLoading'", LinearLayout.class);
    View view;
    // The description names both the field and the click method that depend on this view, so a
    // missing ll_helper view reports both in its error.
    view = finder.findRequiredView(source, R.id.ll_helper, "field 'llHelper' and method 'onClickHelper'");
    target.llHelper = finder.castView(view, R.id.ll_helper, "field 'llHelper'", LinearLayout.class);
    // This reference is kept so that unbind can still remove the listener after it has nulled the
    // holder's field.
    llHelperView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewProgressSpinner = null;
    target.tvTitle = null;
    target.llCooperationLoading = null;
    target.llHelper = null;

    // The listener is removed before the reference is dropped, so a later click on this view
    // cannot call into a holder whose fields are now null.
    llHelperView.setOnClickListener(null);
    llHelperView = null;

    this.target = null;
  }
}
