/*
 * Binds NoteAddFragment's note form: the location line, fee block, customer row, content box,
 * image grid, scroll view and a set of action icons. bind walks the ids in one pass. It assigns
 * fields through castView, which casts to each field's declared type, and attaches a debounced
 * listener forwarding to target.onClick wherever the quoted text names that method. Every lookup
 * is required, so the layout must contain all of these ids or bind fails on the first one missing.
 * The returned Unbinder has no guard against repeat calls and is the only cleanup path.
 */
package com.elralix.kemai.view.note;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class NoteAddFragment_ViewBinder<T extends com.elralix.kemai.view.note.NoteAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Display-only views such as tvLocationShow, pbLocation, tvMoney, feeType, etContent and gvImg
    // get a field but no listener.
    view = finder.findRequiredView(source, R.id.tvLocationShow, "field 'tvLocationShow'");
    target.tvLocationShow = finder.castView(view, R.id.tvLocationShow, "field 'tvLocationShow'");
    // ivCancelLocation is both a field and a click source, so it is looked up once and the same
    // view gets both the cast and the listener.
    view = finder.findRequiredView(source, R.id.ivCancelLocation, "field 'ivCancelLocation' and method 'onClick'");
    target.ivCancelLocation = finder.castView(view, R.id.ivCancelLocation, "field 'ivCancelLocation'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot, for example, push
    // two client-list or money fragments onto the back stack.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // Field names need not match the ids: pb_location fills pbLocation, and the quoted text is
    // what a lookup failure reports.
    view = finder.findRequiredView(source, R.id.pb_location, "field 'pbLocation'");
    target.pbLocation = finder.castView(view, R.id.pb_location, "field 'pbLocation'");
    // feeLayout is clickable as a whole, so a tap anywhere in the fee block reaches onClick with
    // the layout as the view.
    view = finder.findRequiredView(source, R.id.fee_layout, "field 'feeLayout' and method 'onClick'");
    target.feeLayout = finder.castView(view, R.id.fee_layout, "field 'feeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // tvCustomer and, further down, mRelClientLayout both forward to onClick, and each passes
    // itself as the clicked view.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'onClick'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.fee_type, "field 'feeType'");
    target.feeType = finder.castView(view, R.id.fee_type, "field 'feeType'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // iv_cancel fills ivCancel; other layouts use the same R.id, but this lookup stays inside
    // source.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_customer, "field 'linCustomer'");
    target.linCustomer = finder.castView(view, R.id.lin_customer, "field 'linCustomer'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gvImg'");
    target.gvImg = finder.castView(view, R.id.gv_img, "field 'gvImg'");
    view = finder.findRequiredView(source, R.id.rel_client_layout, "field 'mRelClientLayout' and method 'onClick'");
    target.mRelClientLayout = finder.castView(view, R.id.rel_client_layout, "field 'mRelClientLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    // The id rel_layout fills the field address, so renaming either side means changing both this
    // lookup and its quoted description.
    view = finder.findRequiredView(source, R.id.rel_layout, "field 'address'");
    target.address = finder.castView(view, R.id.rel_layout, "field 'address'");
    // ivPic, ivMoney, ivLocation, iv_fee_clear and ivSchedule have no field. They exist only to
    // route clicks to NoteAddFragment.onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.ivPic, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // ivMoney, ivLocation and the rest are found only to attach a listener, and the reused local
    // is overwritten right after.
    view = finder.findRequiredView(source, R.id.ivMoney, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ivLocation, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_fee_clear, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ivSchedule, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The binding holds no state of its own: everything it set lives in the target's fields and
    // the views' listeners.
    return new Unbinder() {
      /**
       * Clears every bound field so the fragment no longer holds views after its layout is destroyed.
       * Click listeners stay on the views themselves.
       */
      @Override public void unbind() {
        target.tvLocationShow = null;
        target.ivCancelLocation = null;
        target.pbLocation = null;
        target.feeLayout = null;
        target.tvMoney = null;
        target.tvCustomer = null;
        target.feeType = null;
        target.etContent = null;
        target.ivCancel = null;
        target.linCustomer = null;
        target.gvImg = null;
        target.mRelClientLayout = null;
        target.mScrollView = null;
        target.address = null;
      }
    };
  }
}
