/*
 * Binds the vertical client home header holder. It stores nine views in fields: the web-login bar,
 * the scan-card entry and seven count labels. It also attaches a debounced click listener to the
 * login bar, the scan-card entry and four more entries. Every click goes to the one
 * target.onClick(View) with the tapped view, so that method tells the entries apart by view id.
 * All lookups use findRequiredView, so binding fails at once if the layout lacks any of these ids,
 * and castView fails if a view is not of the field's type. The returned Unbinder clears only the
 * stored fields.
 */
package com.elralix.kemai.view.client.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * ButterKnife binder for HeaderHolderV: each id must exist in header_client_home_list_v, since
 * findRequiredView fails on a missing view.
 */
public class AdapterClientHomeList$HeaderHolderV_ViewBinder<T extends AdapterClientHomeList.HeaderHolderV> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // This id is used both for a field and for a click, so the same view object is stored and then
    // given a listener.
    view = finder.findRequiredView(source, R.id.lin_web_log_bar, "field 'webLoginBar' and method 'onClick'");
    target.webLoginBar = finder.castView(view, R.id.lin_web_log_bar, "field 'webLoginBar'");
    // Debouncing drops rapid repeat taps, so one tap opens its entry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so the holder's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    // clientHLHSCard is both a field, so onBindView can hide it, and a click target; hiding it
    // also removes the scan-card entry point.
    view = finder.findRequiredView(source, R.id.clientHLHSCard, "field 'sCardLayout' and method 'onClick'");
    target.sCardLayout = finder.castView(view, R.id.clientHLHSCard, "field 'sCardLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven count labels are only stored here. Their text is set later by the holder when it
    // is bound to data.
    view = finder.findRequiredView(source, R.id.scardCount, "field 'scardCount'");
    target.scardCount = finder.castView(view, R.id.scardCount, "field 'scardCount'");
    view = finder.findRequiredView(source, R.id.scanCardNewCount, "field 'scanCardNewCount'");
    target.scanCardNewCount = finder.castView(view, R.id.scanCardNewCount, "field 'scanCardNewCount'");
    view = finder.findRequiredView(source, R.id.mapCount, "field 'mapCount'");
    target.mapCount = finder.castView(view, R.id.mapCount, "field 'mapCount'");
    view = finder.findRequiredView(source, R.id.tagCount, "field 'tagCount'");
    target.tagCount = finder.castView(view, R.id.tagCount, "field 'tagCount'");
    view = finder.findRequiredView(source, R.id.clientCount, "field 'clientCount'");
    target.clientCount = finder.castView(view, R.id.clientCount, "field 'clientCount'");
    view = finder.findRequiredView(source, R.id.contactPlanNewCount, "field 'contactPlanNewCount'");
    target.contactPlanNewCount = finder.castView(view, R.id.contactPlanNewCount, "field 'contactPlanNewCount'");
    view = finder.findRequiredView(source, R.id.contactPlanTotalCount, "field 'contactPlanTotalCount'");
    target.contactPlanTotalCount = finder.castView(view, R.id.contactPlanTotalCount, "field 'contactPlanTotalCount'");
    // The map, contact plan, tag and client entries are click targets only and have no field.
    view = finder.findRequiredView(source, R.id.clientHLHMap, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the map entry, this view gets a listener but no field, so nothing for it appears in
    // unbind.
    view = finder.findRequiredView(source, R.id.clientHLHContactPlan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clientHLHTag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clientHLHMyClient, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Unbinder captures target, so calling it later clears the fields of this same holder
    // instance.
    return new Unbinder() {
      /**
       * Nulls the bound fields so the holder drops its view references; listeners stay on the views.
       */
      @Override public void unbind() {
        // Nulling the fields means any use of them after unbind throws a NullPointerException
        // instead of touching old views.
        target.webLoginBar = null;
        target.sCardLayout = null;
        target.scardCount = null;
        target.scanCardNewCount = null;
        target.mapCount = null;
        target.tagCount = null;
        target.clientCount = null;
        target.contactPlanNewCount = null;
        target.contactPlanTotalCount = null;
      }
    };
  }
}
