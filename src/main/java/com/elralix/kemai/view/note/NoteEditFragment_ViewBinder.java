/*
 * Binds NoteEditFragment's edit form, which resembles the add form, except that clicks go to
 * onBtnCick and ivSchedule is kept as a field. bind runs top to bottom. For each id it looks the
 * view up inside source, casts it to the field's declared type and, where the quoted text names
 * the method, attaches a debounced listener. The lookups are independent, so their order only
 * decides which missing id is reported first. The returned Unbinder is the only cleanup: it nulls
 * the fields, leaves the listeners in place, and can be called more than once without error.
 */
package com.elralix.kemai.view.note;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * This binds each view to its field by id and sends clicks to onBtnCick. Every id is required, so
 * a layout without one of them fails when bind runs.
 */
public class NoteEditFragment_ViewBinder<T extends com.elralix.kemai.view.note.NoteEditFragment> implements ViewBinder<T> {
  /**
   * Fails on the first id the layout lacks, which leaves the fields bound so far set and the rest
   * untouched.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // tvLocationShow is display-only: it gets a field and no listener.
    view = finder.findRequiredView(source, R.id.tvLocationShow, "field 'tvLocationShow'");
    target.tvLocationShow = finder.castView(view, R.id.tvLocationShow, "field 'tvLocationShow'");
    view = finder.findRequiredView(source, R.id.ivCancelLocation, "field 'ivCancelLocation' and method 'onBtnCick'");
    target.ivCancelLocation = finder.castView(view, R.id.ivCancelLocation, "field 'ivCancelLocation'");
    // DebouncingOnClickListener drops a tap that arrives right after another, so one quick double
    // tap runs onBtnCick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Each listener captures the final target, so the fragment stays reachable while the view
        // keeps the listener, including after unbind.
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    // The id pb_location fills pbLocation, and the quoted text is used only in the failure
    // message.
    view = finder.findRequiredView(source, R.id.pb_location, "field 'pbLocation'");
    target.pbLocation = finder.castView(view, R.id.pb_location, "field 'pbLocation'");
    view = finder.findRequiredView(source, R.id.fee_layout, "field 'feeLayout' and method 'onBtnCick'");
    target.feeLayout = finder.castView(view, R.id.fee_layout, "field 'feeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    // tvMoney and feeType get fields only, so no tap on them reaches onBtnCick through this
    // binding.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.fee_type, "field 'feeType'");
    target.feeType = finder.castView(view, R.id.fee_type, "field 'feeType'");
    // tvCustomer and, below, mRelClientLayou both forward to onBtnCick, and each passes itself as
    // the clicked view.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onBtnCick'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_customer, "field 'linCustomer'");
    target.linCustomer = finder.castView(view, R.id.lin_customer, "field 'linCustomer'");
    // ivCancel comes from iv_cancel; the same id appears in other layouts, but this lookup is
    // limited to source.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onBtnCick'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    // etContent and gvImg get fields but no listener from this binding.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    // The field is spelled mRelClientLayou, and the quoted description and the unbinder use that
    // same spelling.
    view = finder.findRequiredView(source, R.id.rel_client_layout, "field 'mRelClientLayou' and method 'onBtnCick'");
    target.mRelClientLayou = finder.castView(view, R.id.rel_client_layout, "field 'mRelClientLayou'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // ivSchedule is both a field and a click source here, so unbind nulls it too.
    view = finder.findRequiredView(source, R.id.ivSchedule, "field 'ivSchedule' and method 'onBtnCick'");
    target.ivSchedule = finder.castView(view, R.id.ivSchedule, "field 'ivSchedule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    // These buttons have click handlers but no field, so they are not cleared in unbind.
    view = finder.findRequiredView(source, R.id.ivPic, "method 'onBtnCick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    // ivMoney, ivLocation and iv_fee_clear are found only to attach a listener, and the reused
    // local is overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.ivMoney, "method 'onBtnCick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivLocation, "method 'onBtnCick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fee_clear, "method 'onBtnCick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtnCick(p0);
        }
      });
    // The Unbinder closes over target, and the fragment keeps it to clear its views when they are
    // destroyed.
    return new Unbinder() {
      /**
       * This clears the bound views so the fragment holds no views after they are destroyed. Any field
       * used after unbind is null.
       */
      @Override public void unbind() {
        target.tvLocationShow = null;
        target.ivCancelLocation = null;
        target.pbLocation = null;
        target.feeLayout = null;
        target.tvMoney = null;
        target.feeType = null;
        target.tvCustomer = null;
        target.linCustomer = null;
        target.ivCancel = null;
        target.etContent = null;
        target.gvImg = null;
        target.mRelClientLayou = null;
        target.mScrollView = null;
        target.ivSchedule = null;
      }
    };
  }
}
