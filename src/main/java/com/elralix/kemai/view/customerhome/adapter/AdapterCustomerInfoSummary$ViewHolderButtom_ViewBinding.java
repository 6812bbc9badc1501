/*
 * Wires a ViewHolderButtom to its inflated layout and later releases it. The constructor looks up
 * each required view in the source through the finder, casts display views into the holder's
 * fields, and hooks five clickable views to the holder's onClick through debouncing listeners.
 * Those five views are also kept in private fields, because one of them has no holder field and
 * unbind must still reach it. unbind reverses the work: it nulls the holder's fields, detaches the
 * listeners and drops the target, so it may run only once per binding.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupWithImageShow;

public class AdapterCustomerInfoSummary$ViewHolderButtom_ViewBinding<T extends AdapterCustomerInfoSummary.ViewHolderButtom> implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of the five private View fields holds one view that was given a click listener, so that
   * unbind can detach it later.
   */
  private View view2131756287;

  private View view2131756121;

  private View view2131756122;

  private View view2131756123;

  private View view2131756119;

  /**
   * The finder throws if a required id is missing from the source or the view is of the wrong
   * class. The quoted text names the field or method in that error, so the layout must contain
   * every id used here.
   */
  public AdapterCustomerInfoSummary$ViewHolderButtom_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views fetched with findRequiredViewAsType are display only and get no listener.
    target.includeLLRalation = finder.findRequiredViewAsType(source, R.id.include_ll_ralation, "field 'includeLLRalation'", LinearLayout.class);
    target.rlRelation1 = finder.findRequiredViewAsType(source, R.id.rl_relation1, "field 'rlRelation1'", RelativeLayout.class);
    target.ivHeader1 = finder.findRequiredViewAsType(source, R.id.iv_header1, "field 'ivHeader1'", ImageView.class);
    target.tvName1 = finder.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvDescRelation1 = finder.findRequiredViewAsType(source, R.id.tv_desc_relation1, "field 'tvDescRelation1'", TextView.class);
    target.tagGroupPersons1 = finder.findRequiredViewAsType(source, R.id.tag_group_persons1, "field 'tagGroupPersons1'", TagGroupWithImageShow.class);
    target.rlRelation2 = finder.findRequiredViewAsType(source, R.id.rl_relation2, "field 'rlRelation2'", RelativeLayout.class);
    target.ivHeader2 = finder.findRequiredViewAsType(source, R.id.iv_header2, "field 'ivHeader2'", ImageView.class);
    target.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvDescRelation2 = finder.findRequiredViewAsType(source, R.id.tv_desc_relation2, "field 'tvDescRelation2'", TextView.class);
    target.tagGroupPersons2 = finder.findRequiredViewAsType(source, R.id.tag_group_persons2, "field 'tagGroupPersons2'", TagGroupWithImageShow.class);
    target.rlRelation3 = finder.findRequiredViewAsType(source, R.id.rl_relation3, "field 'rlRelation3'", RelativeLayout.class);
    target.ivHeader3 = finder.findRequiredViewAsType(source, R.id.iv_header3, "field 'ivHeader3'", ImageView.class);
    target.tvName3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvDescRelation3 = finder.findRequiredViewAsType(source, R.id.tv_desc_relation3, "field 'tvDescRelation3'", TextView.class);
    target.tagGroupPersons3 = finder.findRequiredViewAsType(source, R.id.tag_group_persons3, "field 'tagGroupPersons3'", TagGroupWithImageShow.class);
    // A view that is both a field and a click target is found once, cast for the field, kept for
    // unbind, and only then given its listener.
    view = finder.findRequiredView(source, R.id.ll_relation_more, "field 'llRalationMore' and method 'onClick'");
    target.llRalationMore = finder.castView(view, R.id.ll_relation_more, "field 'llRalationMore'", LinearLayout.class);
    view2131756287 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // to the holder's single onClick; that method tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardLayout = finder.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onClick'");
    target.ivCard = finder.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    view2131756121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card image and ivCard_ each get their own listener; bindData shows either cardLayout or
    // ivCard_, not both.
    view = finder.findRequiredView(source, R.id.iv_card_, "field 'ivCard_' and method 'onClick'");
    target.ivCard_ = finder.castView(view, R.id.iv_card_, "field 'ivCard_'", ImageView.class);
    view2131756122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark EditText is bound without a click; the holder attaches its own text watcher to it
    // in bindData.
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_desc, "field 'ivDesc' and method 'onClick'");
    target.ivDesc = finder.castView(view, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
    view2131756123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_relation is bound only for its click and has no holder field, so this private reference
    // is the sole handle unbind has to detach it.
    view = finder.findRequiredView(source, R.id.ll_relation, "method 'onClick'");
    view2131756119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws, because the first call leaves target null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder keeps no references to the old layout's views, and any later use of
    // these fields sees null.
    target.includeLLRalation = null;
    target.rlRelation1 = null;
    target.ivHeader1 = null;
    target.tvName1 = null;
    target.tvDescRelation1 = null;
    target.tagGroupPersons1 = null;
    target.rlRelation2 = null;
    target.ivHeader2 = null;
    target.tvName2 = null;
    target.tvDescRelation2 = null;
    target.tagGroupPersons2 = null;
    target.rlRelation3 = null;
    target.ivHeader3 = null;
    target.tvName3 = null;
    target.tvDescRelation3 = null;
    target.tagGroupPersons3 = null;
    target.llRalationMore = null;
    target.cardLayout = null;
    target.ivCard = null;
    target.ivCard_ = null;
    target.etDesc = null;
    target.ivDesc = null;

    // Each anonymous listener captures the holder, so it is removed before the reference is
    // dropped; a view left with one could still call into the holder after unbind.
    view2131756287.setOnClickListener(null);
    view2131756287 = null;
    view2131756121.setOnClickListener(null);
    view2131756121 = null;
    view2131756122.setOnClickListener(null);
    view2131756122 = null;
    view2131756123.setOnClickListener(null);
    view2131756123 = null;
    view2131756119.setOnClickListener(null);
    view2131756119 = null;

    this.target = null;
  }
}
