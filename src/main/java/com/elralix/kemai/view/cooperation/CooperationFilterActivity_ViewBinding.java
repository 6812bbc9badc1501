/*
 * Connects CooperationFilterActivity's views and click handling, and undoes this on unbind. The
 * constructor looks up seven views by id and stores them in the activity's fields. It attaches a
 * debounced listener to each of the four cards, and each one calls the activity's onClick with the
 * tapped view so that method can switch on the id. unbind checks it hasn't already run, nulls the
 * fields, detaches the four listeners and drops the target.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.utils.TagGroupShowServices;
import com.elralix.kemai.view.cooperation.customview.FlowLayout;

public class CooperationFilterActivity_ViewBinding<T extends CooperationFilterActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null at the end of unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * The card views are kept only so unbind can detach their listeners, since the activity has no
   * fields for them.
   */
  private View cardviewTradeView;

  private View cardviewServiceView;

  private View cardviewGenderView;

  private View cardviewPurposeView;

  /**
   * Every lookup is required, so a layout missing any of these eleven ids fails at bind time.
   */
  public CooperationFilterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tagGroupServices = finder.findRequiredViewAsType(source, R.id.tag_group_services, "field 'tagGroupServices'", TagGroupShowServices.class);
    target.tagGroupPurpose = finder.findRequiredViewAsType(source, R.id.tag_group_purpose, "field 'tagGroupPurpose'", FlowLayout.class);
    target.typeToggle = finder.findRequiredViewAsType(source, R.id.type_toggle, "field 'typeToggle'", Switch.class);
    target.gender = finder.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.trade = finder.findRequiredViewAsType(source, R.id.trade, "field 'trade'", TextView.class);
    target.tvProductCount = finder.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.tvPurposeCount = finder.findRequiredViewAsType(source, R.id.purpose_num, "field 'tvPurposeCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.cardview_trade, "method 'onClick'");
    cardviewTradeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // posted through, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped card, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardview_service, "method 'onClick'");
    cardviewServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardview_gender, "method 'onClick'");
    cardviewGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardview_purpose, "method 'onClick'");
    cardviewPurposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagGroupServices = null;
    target.tagGroupPurpose = null;
    target.typeToggle = null;
    target.gender = null;
    target.trade = null;
    target.tvProductCount = null;
    target.tvPurposeCount = null;

    // Each listener is removed here because the anonymous listeners capture the target, so the
    // cards would otherwise keep a reference to the activity.
    cardviewTradeView.setOnClickListener(null);
    cardviewTradeView = null;
    cardviewServiceView.setOnClickListener(null);
    cardviewServiceView = null;
    cardviewGenderView.setOnClickListener(null);
    cardviewGenderView = null;
    cardviewPurposeView.setOnClickListener(null);
    cardviewPurposeView = null;

    this.target = null;
  }
}
