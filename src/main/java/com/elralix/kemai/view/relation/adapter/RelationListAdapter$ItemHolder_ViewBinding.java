/*
 * Fills an ItemHolder's nine view fields from source and wires the R.id.ll_item view so that a
 * click calls the holder's onItem. The clicked view is kept in a field because unbind must detach
 * its listener. Unbind then nulls every field it set and drops the target.
 */
package com.elralix.kemai.view.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class RelationListAdapter$ItemHolder_ViewBinding<T extends RelationListAdapter.ItemHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener installed in the constructor.
   */
  private View view2131756263;

  public RelationListAdapter$ItemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.tvIsRead = finder.findRequiredViewAsType(source, R.id.tv_is_read, "field 'tvIsRead'", TextView.class);
    target.tvIsSave = finder.findRequiredViewAsType(source, R.id.tv_is_save, "field 'tvIsSave'", TextView.class);
    target.ivHeadleft = finder.findRequiredViewAsType(source, R.id.iv_headleft, "field 'ivHeadleft'", ImageView.class);
    target.tvLeftName = finder.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvLeftCompany = finder.findRequiredViewAsType(source, R.id.tv_left_company, "field 'tvLeftCompany'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivHeadright = finder.findRequiredViewAsType(source, R.id.iv_headright, "field 'ivHeadright'", ImageView.class);
    target.tvRightName = finder.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.tvRightCompany = finder.findRequiredViewAsType(source, R.id.tv_right_company, "field 'tvRightCompany'", TextView.class);
    view2131756263 = finder.findRequiredView(source, R.id.ll_item, "method 'onItem'");
    // DebouncingOnClickListener routes clicks to doClick. The target parameter is final so that
    // the anonymous listener can capture it.
    view2131756263.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIsRead = null;
    target.tvIsSave = null;
    target.ivHeadleft = null;
    target.tvLeftName = null;
    target.tvLeftCompany = null;
    target.tvDesc = null;
    target.ivHeadright = null;
    target.tvRightName = null;
    target.tvRightCompany = null;

    // The listener is removed before the reference is dropped, so the view no longer calls onItem
    // on the released holder.
    view2131756263.setOnClickListener(null);
    view2131756263 = null;

    this.target = null;
  }
}
