/*
 * Connects MakeMyCardActivity to its layout: the constructor looks up each annotated view by id
 * through Finder, stores it in the activity's field, and attaches debounced click listeners that
 * all call onItemClick. btn_delete is both a field and a click target, while six other ids only
 * get listeners. unbind reverses this by nulling every activity field, detaching each listener and
 * dropping the target, so it can run only once.
 */
package com.elralix.kemai.view.ecard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class MakeMyCardActivity_ViewBinding<T extends MakeMyCardActivity> implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields keeps one clickable view from the constructor so unbind can remove its
   * listener later; all are nulled in unbind.
   */
  private View view2131756443;

  private View view2131755352;

  private View view2131756451;

  private View view2131756454;

  private View view2131756457;

  private View view2131756460;

  private View view2131756463;

  public MakeMyCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, quoting the given description in the message.
    target.namecard_photo = finder.findRequiredViewAsType(source, R.id.namecard_photo, "field 'namecard_photo'", ImageView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.mobile = finder.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.gender_value = finder.findRequiredViewAsType(source, R.id.gender_value, "field 'gender_value'", TextView.class);
    target.etCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etJob = finder.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.constellation_value = finder.findRequiredViewAsType(source, R.id.constellation_value, "field 'constellation_value'", TextView.class);
    target.labelTv = finder.findRequiredViewAsType(source, R.id.label_value, "field 'labelTv'", TextView.class);
    target.etProclaim = finder.findRequiredViewAsType(source, R.id.et_proclaim, "field 'etProclaim'", EditText.class);
    target.namecard_bg = finder.findRequiredViewAsType(source, R.id.namecard_bg, "field 'namecard_bg'", ImageView.class);
    // One lookup serves both the delete field and its listener, so the description names both.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'delete' and method 'onItemClick'");
    target.delete = finder.castView(view, R.id.btn_delete, "field 'delete'", CardView.class);
    view2131756463 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.label_layout, "method 'onItemClick'");
    view2131756454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gender, "method 'onItemClick'");
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.namecard_head, "method 'onItemClick'");
    view2131756443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.constellation, "method 'onItemClick'");
    view2131756451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // proclaim_row and namecard_bg_row are routed to the same onItemClick as the other ids.
    view = finder.findRequiredView(source, R.id.proclaim_row, "method 'onItemClick'");
    view2131756457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.namecard_bg_row, "method 'onItemClick'");
    view2131756460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null and must not be used.
    target.namecard_photo = null;
    target.etName = null;
    target.name = null;
    target.company = null;
    target.mobile = null;
    target.gender_value = null;
    target.etCompany = null;
    target.etJob = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etAddress = null;
    target.constellation_value = null;
    target.labelTv = null;
    target.etProclaim = null;
    target.namecard_bg = null;
    target.delete = null;

    // Listeners are removed before the references are dropped, as each anonymous listener holds
    // the target.
    view2131756463.setOnClickListener(null);
    view2131756463 = null;
    view2131756454.setOnClickListener(null);
    view2131756454 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;
    view2131756443.setOnClickListener(null);
    view2131756443 = null;
    view2131756451.setOnClickListener(null);
    view2131756451 = null;
    view2131756457.setOnClickListener(null);
    view2131756457 = null;
    view2131756460.setOnClickListener(null);
    view2131756460 = null;

    this.target = null;
  }
}
