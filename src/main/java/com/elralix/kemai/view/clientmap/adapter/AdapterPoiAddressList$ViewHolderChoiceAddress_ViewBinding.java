/*
 * Fills the layoutPoi, isChoiced, poiName and poiSnippet fields of a ViewHolderChoiceAddress from
 * its item view, and makes a click on layoutPoi call onAddressClick. unbind nulls the fields and
 * removes the listener. It throws if bindings were already cleared.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterPoiAddressList$ViewHolderChoiceAddress_ViewBinding<T extends AdapterPoiAddressList.ViewHolderChoiceAddress> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131756065;

  public AdapterPoiAddressList$ViewHolderChoiceAddress_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // layoutPoi serves both as a field and as the click target, so it is fetched once and then
    // cast.
    view = finder.findRequiredView(source, R.id.layoutPoi, "field 'layoutPoi' and method 'onAddressClick'");
    target.layoutPoi = finder.castView(view, R.id.layoutPoi, "field 'layoutPoi'", RelativeLayout.class);
    view2131756065 = view;
    // The debouncing listener ignores taps that follow too closely, so onAddressClick does not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    target.isChoiced = finder.findRequiredViewAsType(source, R.id.isChoiced, "field 'isChoiced'", ImageView.class);
    target.poiName = finder.findRequiredViewAsType(source, R.id.poiName, "field 'poiName'", TextView.class);
    target.poiSnippet = finder.findRequiredViewAsType(source, R.id.poiSnippet, "field 'poiSnippet'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutPoi = null;
    target.isChoiced = null;
    target.poiName = null;
    target.poiSnippet = null;

    view2131756065.setOnClickListener(null);
    view2131756065 = null;

    this.target = null;
  }
}
