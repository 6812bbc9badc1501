/*
 * ButterKnife binding for SelectCityActivity. The constructor looks up the five annotated views in
 * source and writes them into the activity's fields. unbind sets those fields back to null and
 * drops the target, so the binding can be cleared only once.
 */
package com.elralix.kemai.view.cooperation;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBarWithText;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  public SelectCityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType is used for every field, so a missing view id or a view of the wrong
    // type fails while binding.
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBarWithText.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    target.et_search_city = finder.findRequiredViewAsType(source, R.id.et_search_city, "field 'et_search_city'", EditText.class);
    target.rl_search_result = finder.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rl_search_result'", RecyclerView.class);
    target.rl_city_list = finder.findRequiredViewAsType(source, R.id.rl_city_list, "field 'rl_city_list'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sideBar = null;
    target.layer = null;
    target.et_search_city = null;
    target.rl_search_result = null;
    target.rl_city_list = null;

    this.target = null;
  }
}
