/*
 * Fills an AdapterMoment row holder from one inflated row: bind looks up sixteen ids inside
 * source, casts each to its field's type, and returns an Unbinder that clears them again. No
 * listeners are attached here, so any click handling for a row is set up elsewhere. bind needs the
 * row's own root view as source, and binding the same holder again replaces every field.
 */
package com.elralix.kemai.view.note.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;

/**
 * ButterKnife binder for ViewHolder; every field uses findRequiredView, so binding fails if any of
 * these IDs is missing from the row layout.
 */
public class AdapterMoment$ViewHolder_ViewBinder<T extends AdapterMoment.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the required view, then castView checks it against the field's declared
    // widget type.
    view = finder.findRequiredView(source, R.id.view_section, "field 'viewSection'");
    target.viewSection = finder.castView(view, R.id.view_section, "field 'viewSection'");
    // Lookups stay inside source, so ids shared with other layouts, such as tv_money or
    // tv_customer, resolve to this row's views.
    view = finder.findRequiredView(source, R.id.lin_time_line, "field 'linTimeLine'");
    target.linTimeLine = finder.castView(view, R.id.lin_time_line, "field 'linTimeLine'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    // The order of the lookups matters only for which missing id is reported first.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = finder.castView(view, R.id.bottom_line, "field 'bottomLine'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // tvCustomer and tvCompany are plain fields here, with no listener set on them.
    view = finder.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer'");
    target.tvCustomer = finder.castView(view, R.id.tv_customer, "field 'tvCustomer'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    // viewDivider is declared as a plain View, so no cast is needed.
    target.viewDivider = view;
    // ivMore has a field but gets no listener from this binder.
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The id gv_img fills the field noScrollGridView, and the quoted text names the field only for
    // a failure message.
    view = finder.findRequiredView(source, R.id.gv_img, "field 'noScrollGridView'");
    target.noScrollGridView = finder.castView(view, R.id.gv_img, "field 'noScrollGridView'");
    // customerLayout is looked up last, so a row without it fails only after the other fields are
    // already set.
    view = finder.findRequiredView(source, R.id.customer_layout, "field 'customerLayout'");
    target.customerLayout = finder.castView(view, R.id.customer_layout, "field 'customerLayout'");
    // The Unbinder captures target and has no guard, so calling it again just sets the same fields
    // to null once more.
    return new Unbinder() {
      /**
       * Nulls every bound field so the holder keeps no references to the row's views after unbinding.
       */
      @Override public void unbind() {
        target.viewSection = null;
        target.linTimeLine = null;
        target.contentLayout = null;
        target.tvTime = null;
        target.bottomLine = null;
        target.tvDate = null;
        target.tvCustomer = null;
        target.tvCompany = null;
        target.viewDivider = null;
        target.ivMore = null;
        target.tvType = null;
        target.tvMoney = null;
        target.tvContent = null;
        target.tvLocation = null;
        target.noScrollGridView = null;
        target.customerLayout = null;
      }
    };
  }
}
