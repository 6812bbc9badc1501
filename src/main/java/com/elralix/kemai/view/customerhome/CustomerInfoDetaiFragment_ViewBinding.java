/*
 * Wires CustomerInfoDetaiFragment to its layout: the constructor fills the fragment's ViewAnimator
 * and RecyclerView fields and routes clicks on the goCustomerInfo view to onBtnClick, and unbind
 * undoes each step. The binding keeps the target and the clicked view so unbind can clear them.
 */
package com.elralix.kemai.view.customerhome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoDetaiFragment_ViewBinding<T extends CustomerInfoDetaiFragment>
    implements Unbinder {
  protected T target;

  private View goCustomerInfo;

  public CustomerInfoDetaiFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the view is absent or of another type.
    target.viewAnimClientList = finder.findRequiredViewAsType(source, R.id.viewAnimCustomerInfo, "field 'viewAnimClientList'", ViewAnimator.class);
    target.recyclerCustomerInfo = finder.findRequiredViewAsType(source, R.id.recyclerCustomerInfo, "field 'recyclerCustomerInfo'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.goCustomerInfo, "method 'onBtnClick'");
    this.goCustomerInfo = view;
    // Debouncing drops rapid repeat taps, so one burst of taps runs onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled last, a second unbind call fails here instead of touching views
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewAnimClientList = null;
    target.recyclerCustomerInfo = null;

    this.goCustomerInfo.setOnClickListener(null);
    this.goCustomerInfo = null;

    this.target = null;
  }
}
