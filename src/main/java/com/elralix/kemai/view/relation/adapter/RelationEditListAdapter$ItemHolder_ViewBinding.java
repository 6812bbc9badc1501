/*
 * Fills an ItemHolder's view fields from its row view by resource id and attaches debounced click
 * listeners that call the holder's deleteCustomer, goRelationEdit and goCustomerHome methods. The
 * clickable views are also held here, so unbind can detach their listeners before clearing every
 * field and the target.
 */
package com.elralix.kemai.view.relation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupWithImageShow;

public class RelationEditListAdapter$ItemHolder_ViewBinding<T extends RelationEditListAdapter.ItemHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View tvDeleteRelationView;

  private View tvDescRelation1View;

  private View rlRelation1View;

  public RelationEditListAdapter$ItemHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.ivHeader1 = finder.findRequiredViewAsType(source, R.id.iv_header1, "field 'ivHeader1'", ImageView.class);
    target.tvName1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_delete_relation, "field 'tvDeleteRelation' and method 'deleteCustomer'");
    target.tvDeleteRelation = finder.castView(view, R.id.tv_delete_relation, "field 'tvDeleteRelation'", TextView.class);
    tvDeleteRelationView = view;
    // The debouncing listener ignores clicks that come too soon after one it has just handled, so
    // a double tap does not open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc_relation1, "field 'tvDescRelation1' and method 'goRelationEdit'");
    target.tvDescRelation1 = finder.castView(view, R.id.tv_desc_relation1, "field 'tvDescRelation1'", TextView.class);
    tvDescRelation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRelationEdit();
      }
    });
    target.tagGroupPersons1 = finder.findRequiredViewAsType(source, R.id.tag_group_persons1, "field 'tagGroupPersons1'", TagGroupWithImageShow.class);
    // This row view has no field on the holder; it is looked up only to attach the open-customer
    // click.
    view = finder.findRequiredView(source, R.id.rl_relation1, "method 'goCustomerHome'");
    rlRelation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCustomerHome();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader1 = null;
    target.tvName1 = null;
    target.tvDeleteRelation = null;
    target.tvDescRelation1 = null;
    target.tagGroupPersons1 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the holder.
    tvDeleteRelationView.setOnClickListener(null);
    tvDeleteRelationView = null;
    tvDescRelation1View.setOnClickListener(null);
    tvDescRelation1View = null;
    rlRelation1View.setOnClickListener(null);
    rlRelation1View = null;

    this.target = null;
  }
}
