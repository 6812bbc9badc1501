/*
 * Wires a footer holder to its views: the constructor looks up each required view by id from the
 * source, stores it in the holder's fields, and attaches debounced click listeners that send taps
 * on the company and tag rows to the holder's onCompany and onTag. unbind reverses this once,
 * nulling the holder's fields and detaching both listeners through the binding's own view
 * references.
 */
package com.elralix.kemai.view.group.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class GroupingAdapter$GroupFooterHolder_ViewBinding<T extends GroupingAdapter.GroupFooterHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the holder's rl_company field has
   * been nulled.
   */
  private View rlCompanyView;

  private View rlTagView;

  public GroupingAdapter$GroupFooterHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    target.groupLoading = finder.findRequiredViewAsType(source, R.id.ll_group_loading, "field 'groupLoading'", LinearLayout.class);
    target.tip = finder.findRequiredViewAsType(source, R.id.ll_tip, "field 'tip'", LinearLayout.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTagCount = finder.findRequiredViewAsType(source, R.id.tv_tag_count, "field 'tvTagCount'", TextView.class);
    target.tvCompanyCount = finder.findRequiredViewAsType(source, R.id.tv_company_count, "field 'tvCompanyCount'", TextView.class);
    target.systemGroup = finder.findRequiredViewAsType(source, R.id.number, "field 'systemGroup'", TextView.class);
    // One lookup serves both the field and the listener; the description names both members, so a
    // missing id reports which ones needed it.
    View view = finder.findRequiredView(source, R.id.rl_company, "field 'rl_company' and method 'onCompany'");
    target.rl_company = finder.castView(view, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompany();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tag, "field 'rl_tag' and method 'onTag'");
    target.rl_tag = finder.castView(view, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    rlTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTag();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupLoading = null;
    target.tip = null;
    target.tvTip = null;
    target.tvTagCount = null;
    target.tvCompanyCount = null;
    target.systemGroup = null;
    target.rl_company = null;
    target.rl_tag = null;

    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    rlTagView.setOnClickListener(null);
    rlTagView = null;

    this.target = null;
  }
}
