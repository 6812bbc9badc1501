/*
 * Looks up the card-editing views of MakeMyCardFragment by id, stores sixteen of them in the
 * fragment's fields, and wires seven clickable views to onItemClick. Each lookup is
 * findRequiredView followed by castView, which casts to the field's declared type and reports the
 * quoted field name when the class does not match. Every listener calls the same handler with the
 * tapped view, so the handler gets that view to tell the rows apart. The returned Unbinder only
 * nulls the fields; the listeners stay on the views.
 */
package com.elralix.kemai.view.ecard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Connects the layout views to the fragment fields and sends every clickable row to the single
 * onItemClick handler.
 */
public class MakeMyCardFragment_ViewBinder<T extends MakeMyCardFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // view is reused for every lookup; it only carries each found view from findRequiredView to
    // castView or to setOnClickListener.
    View view;
    // findRequiredView fails when a view id is absent from the layout, so each id here must exist
    // in layout_make_namecard.
    view = finder.findRequiredView(source, R.id.namecard_photo, "field 'namecard_photo'");
    target.namecard_photo = finder.castView(view, R.id.namecard_photo, "field 'namecard_photo'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    // gender_value and constellation_value hold the shown values, while the gender and
    // constellation views bound further down are the tappable rows.
    view = finder.findRequiredView(source, R.id.gender_value, "field 'gender_value'");
    target.gender_value = finder.castView(view, R.id.gender_value, "field 'gender_value'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_job, "field 'etJob'");
    target.etJob = finder.castView(view, R.id.et_job, "field 'etJob'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.constellation_value, "field 'constellation_value'");
    target.constellation_value = finder.castView(view, R.id.constellation_value, "field 'constellation_value'");
    // The field name differs from the id here: label_value fills labelTv, and below btn_delete
    // fills delete, so a rename in the layout or the fragment must be carried into this binder.
    view = finder.findRequiredView(source, R.id.label_value, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_value, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.et_proclaim, "field 'etProclaim'");
    target.etProclaim = finder.castView(view, R.id.et_proclaim, "field 'etProclaim'");
    view = finder.findRequiredView(source, R.id.namecard_bg, "field 'namecard_bg'");
    // namecard_bg is the field; namecard_bg_row, bound at the end, is the separate row that reacts
    // to taps.
    target.namecard_bg = finder.castView(view, R.id.namecard_bg, "field 'namecard_bg'");
    // The delete button is bound both as a field, for hiding it in make mode, and as a click
    // target.
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'delete' and method 'onItemClick'");
    target.delete = finder.castView(view, R.id.btn_delete, "field 'delete'");
    // DebouncingOnClickListener drops a second tap that comes right after the first, so double
    // taps do not start a dialog or navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the view that was clicked, rather than the bound field, so the same call
        // works for views that have no field.
        target.onItemClick(p0);
      }
    });
    // label_layout, gender, namecard_head, constellation and the two row views have no field; they
    // are looked up only to attach the listener, and their lookup message names just the method.
    view = finder.findRequiredView(source, R.id.label_layout, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gender, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.namecard_head, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.constellation, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The proclaim row is wired to onItemClick, but that switch has no case for it, so a tap there
    // does nothing.
    view = finder.findRequiredView(source, R.id.proclaim_row, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.namecard_bg_row, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Unlike the ViewBinding classes, this Unbinder keeps no state and has no guard, so calling
    // unbind twice just nulls the same sixteen fields again.
    return new Unbinder() {
      @Override public void unbind() {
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
      }
    };
  }
}
