/*
 * Wires a search-address row's views into its holder and clears them again. The constructor looks
 * up the row container and the name and snippet views by id, and stores them on the holder. It
 * routes taps on the container to onAddressClick. unbind reverses each step and can succeed only
 * once.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearchAddress$ViewHolderSearchAddress_ViewBinding<T extends AdapterSearchAddress.ViewHolderSearchAddress> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked container so unbind can still detach its listener after the holder's
   * layoutPoi field has been nulled.
   */
  private View view2131756325;

  public AdapterSearchAddress$ViewHolderSearchAddress_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.layoutSearchAddress, "field 'layoutPoi' and method 'onAddressClick'");
    target.layoutPoi = finder.castView(view, R.id.layoutSearchAddress, "field 'layoutPoi'", LinearLayout.class);
    view2131756325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.poiName = finder.findRequiredViewAsType(source, R.id.poiName, "field 'poiName'", TextView.class);
    target.poiSnippet = finder.findRequiredViewAsType(source, R.id.poiSnippet, "field 'poiSnippet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutPoi = null;
    target.poiName = null;
    target.poiSnippet = null;

    view2131756325.setOnClickListener(null);
    view2131756325 = null;

    this.target = null;
  }
}
