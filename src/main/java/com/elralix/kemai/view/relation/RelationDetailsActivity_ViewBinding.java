/*
 * Connects RelationDetailsActivity's annotated fields and click methods to views in its layout.
 * The constructor looks up each view by id, assigns it to the activity's fields, and attaches
 * debouncing click listeners that call the activity's handler methods. It keeps its own references
 * to the four clickable views so that unbind can detach their listeners. unbind nulls every field
 * it set and must run at most once.
 */
package com.elralix.kemai.view.relation;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupWithImageShow;

// Generated code from Butter Knife. Do not modify!
public class RelationDetailsActivity_ViewBinding<T extends RelationDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call fail.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners; the activity does not read these
   * views as fields.
   */
  private View cardviewView;
  private View llLeftCustomerView;
  private View llRightCustomerView;
  private View llEditRelationView;

  public RelationDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change that drops one of these ids fails as soon as binding runs.
    target.ivHeadeLeft = finder.findRequiredViewAsType(source, R.id.iv_heade_left, "field 'ivHeadeLeft'", ImageView.class);
    target.tvLeftName = finder.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvLeftCompany = finder.findRequiredViewAsType(source, R.id.tv_left_company, "field 'tvLeftCompany'", TextView.class);
    target.ivHeadeRight = finder.findRequiredViewAsType(source, R.id.iv_heade_right, "field 'ivHeadeRight'", ImageView.class);
    target.tvRightName = finder.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.tvRightCompany = finder.findRequiredViewAsType(source, R.id.tv_right_company, "field 'tvRightCompany'", TextView.class);
    // cardview is both a field and a click target, so it is first found as a plain View for the
    // listener and then cast for the field.
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview' and method 'onSaveRelation'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'", CardView.class);
    cardviewView = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a double tap from opening the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveRelation();
      }
    });
    target.tagGroupShow = finder.findRequiredViewAsType(source, R.id.tag_group_show, "field 'tagGroupShow'", TagGroupWithImageShow.class);
    target.cardviewSave = finder.findRequiredViewAsType(source, R.id.cardview_save, "field 'cardviewSave'", LinearLayout.class);
    target.llRelationHelp = finder.findRequiredViewAsType(source, R.id.ll_relation_help, "field 'llRelationHelp'", LinearLayout.class);
    target.llRelationReason = finder.findRequiredViewAsType(source, R.id.ll_relation_reason, "field 'llRelationReason'", LinearLayout.class);
    target.dash_line_left = finder.findRequiredViewAsType(source, R.id.dash_line_left, "field 'dash_line_left'", ImageView.class);
    target.dash_line_right = finder.findRequiredViewAsType(source, R.id.dash_line_right, "field 'dash_line_right'", ImageView.class);
    // These three layouts only receive click handlers and are not stored on the activity.
    view = finder.findRequiredView(source, R.id.ll_left_customer, "method 'onLeftCustomer'");
    llLeftCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right_customer, "method 'onRightCustomer'");
    llRightCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightCustomer();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_edit_relation, "method 'onEditRelation'");
    llEditRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditRelation();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails loudly instead of dereferencing the cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadeLeft = null;
    target.tvLeftName = null;
    target.tvLeftCompany = null;
    target.ivHeadeRight = null;
    target.tvRightName = null;
    target.tvRightCompany = null;
    target.cardview = null;
    target.tagGroupShow = null;
    target.cardviewSave = null;
    target.llRelationHelp = null;
    target.llRelationReason = null;
    target.dash_line_left = null;
    target.dash_line_right = null;

    // Detaching the listeners drops the inner classes' references to the activity.
    cardviewView.setOnClickListener(null);
    cardviewView = null;
    llLeftCustomerView.setOnClickListener(null);
    llLeftCustomerView = null;
    llRightCustomerView.setOnClickListener(null);
    llRightCustomerView = null;
    llEditRelationView.setOnClickListener(null);
    llEditRelationView = null;

    this.target = null;
  }
}
