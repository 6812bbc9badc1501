/*
 * Fills the activity's side bar, layer TextView and ViewAnimator fields from the layout on
 * construction, and clears all three on unbind.
 */
package com.elralix.kemai.view.client;

import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;

public class CompanyListActivity_ViewBinding<T extends CompanyListActivity> implements Unbinder {
  protected T target;

  public CompanyListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails binding if an id is absent from the layout or the view there
    // has another type.
    target.sideBarCompanyList = finder.findRequiredViewAsType(source, R.id.sideBarCompanyList, "field 'sideBarCompanyList'", SideBar.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    target.viewAnimCompanyList = finder.findRequiredViewAsType(source, R.id.viewAnimCompanyList, "field 'viewAnimCompanyList'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sideBarCompanyList = null;
    target.layer = null;
    target.viewAnimCompanyList = null;

    this.target = null;
  }
}
