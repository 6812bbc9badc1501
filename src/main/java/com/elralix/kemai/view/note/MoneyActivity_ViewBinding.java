/*
 * Wires MoneyActivity's money-entry screen. The constructor looks up each required view inside
 * source, stores it in the activity's field, and routes its clicks to target.onClick, which
 * receives the clicked view to tell them apart. The clickable views are also kept in private
 * fields, so unbind() can detach their listeners as well as null the activity's references. The
 * constructor must run after the layout exists, and unbind() belongs at the end of the activity's
 * life.
 */
package com.elralix.kemai.view.note;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that MoneyActivity names in its annotations; unbind() clears them once.
 */
public class MoneyActivity_ViewBinding<T extends MoneyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here to detect a repeated call.
   */
  protected T target;
  private View viewrbFee;
  private View viewrbOffer;
  private View viewrbDeal;
  private View viewivCancel;
  private View viewtvComplete;

  public MoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local is reused for every lookup, and each view is stored in its own field before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rbFee, "field 'rbFee' and method 'onClick'");
    target.rbFee = finder.castView(view, R.id.rbFee, "field 'rbFee'", RadioButton.class);
    viewrbFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbOffer, "field 'rbOffer' and method 'onClick'");
    target.rbOffer = finder.castView(view, R.id.rbOffer, "field 'rbOffer'", RadioButton.class);
    viewrbOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbDeal, "field 'rbDeal' and method 'onClick'");
    target.rbDeal = finder.castView(view, R.id.rbDeal, "field 'rbDeal'", RadioButton.class);
    viewrbDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etMoney is bound as a field only and gets no click listener, so it is not tracked for
    // listener removal.
    target.etMoney = finder.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    viewivCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvComplete only forwards clicks and has no field in the activity, so unbind() clears its
    // listener but touches no target field.
    view = finder.findRequiredView(source, R.id.tvComplete, "method 'onClick'");
    viewtvComplete = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbFee = null;
    viewrbFee.setOnClickListener(null);
    viewrbFee = null;
    target.rbOffer = null;
    viewrbOffer.setOnClickListener(null);
    viewrbOffer = null;
    target.rbDeal = null;
    viewrbDeal.setOnClickListener(null);
    viewrbDeal = null;
    target.etMoney = null;
    target.ivCancel = null;
    viewivCancel.setOnClickListener(null);
    viewivCancel = null;
    viewtvComplete.setOnClickListener(null);
    viewtvComplete = null;
    this.target = null;
  }
}
