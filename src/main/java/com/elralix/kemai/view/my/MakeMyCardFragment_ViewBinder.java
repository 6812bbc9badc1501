/*
 * Wires the views of MakeMyCardFragment. Each required view is looked up by id and cast into its
 * field, and six views also get a debouncing click listener that forwards the clicked view to
 * target.onItemClick. namecard_head and label_layout are both fields and click sources. gender,
 * constellation, proclaim_row and namecard_bg_row only take clicks and are kept in no field. The
 * returned unbinder nulls all seventeen fields.
 */
package com.elralix.kemai.view.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class MakeMyCardFragment_ViewBinder<T extends com.elralix.kemai.view.my.MakeMyCardFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Lookups run in order and the first missing id throws, so every id listed here must exist in
    // the layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.namecard_photo, "field 'namecard_photo'");
    // castView casts to the declared type of namecard_photo, so a layout view of another type
    // fails here rather than later.
    target.namecard_photo = finder.castView(view, R.id.namecard_photo, "field 'namecard_photo'");
    // The head view is both a bound field and a click source, so it is found once and both are
    // wired to it.
    view = finder.findRequiredView(source, R.id.namecard_head, "field 'namecard_head_layout' and method 'onItemClick'");
    target.namecard_head_layout = finder.castView(view, R.id.namecard_head, "field 'namecard_head_layout'");
    // DebouncingOnClickListener drops quick repeat clicks. All clicks route to the single
    // onItemClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    // The eleven lookups from here to constellation_value bind fields only, with no click listener
    // attached.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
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
    // label_layout follows the head row's pattern: the same view is stored in labelLayout and also
    // forwards its clicks to onItemClick.
    view = finder.findRequiredView(source, R.id.label_layout, "field 'labelLayout' and method 'onItemClick'");
    target.labelLayout = finder.castView(view, R.id.label_layout, "field 'labelLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    // label_value is a separate view from label_layout and is bound only as a field (labelTv), so
    // it has no listener of its own.
    view = finder.findRequiredView(source, R.id.label_value, "field 'labelTv'");
    target.labelTv = finder.castView(view, R.id.label_value, "field 'labelTv'");
    view = finder.findRequiredView(source, R.id.et_proclaim, "field 'etProclaim'");
    target.etProclaim = finder.castView(view, R.id.et_proclaim, "field 'etProclaim'");
    view = finder.findRequiredView(source, R.id.namecard_bg, "field 'namecard_bg'");
    target.namecard_bg = finder.castView(view, R.id.namecard_bg, "field 'namecard_bg'");
    // From here on the lookups only take clicks: each view is found just to attach a listener and
    // is not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.gender, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.constellation, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    // proclaim_row has no matching case in onItemClick, so its clicks do nothing.
    view = finder.findRequiredView(source, R.id.proclaim_row, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    // namecard_bg_row is the view that takes the click; the namecard_bg field bound above has a
    // different id.
    view = finder.findRequiredView(source, R.id.namecard_bg_row, "method 'onItemClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    // The unbinder captures target, so it clears the fields of the same fragment instance that was
    // bound.
    return new Unbinder() {
      /**
       * Only fields are cleared. Click listeners stay on the views, which go away with the layout.
       */
      @Override public void unbind() {
        // The order follows the bind order; the four views that only take clicks are not listed
        // because no field holds them.
        target.namecard_photo = null;
        target.namecard_head_layout = null;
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
        target.labelLayout = null;
        target.labelTv = null;
        target.etProclaim = null;
        target.namecard_bg = null;
      }
    };
  }
}
