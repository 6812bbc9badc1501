package com.elralix.kemai.view.client.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * ButterKnife binder for HeaderHolderH: every view looked up here is required, so a layout missing
 * one of these ids fails during binding.
 */
public class AdapterClientHomeList$HeaderHolderH_ViewBinder<T extends AdapterClientHomeList.HeaderHolderH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_web_log_bar, "field 'webLoginBar' and method 'onClick'");
    target.webLoginBar = finder.castView(view, R.id.lin_web_log_bar, "field 'webLoginBar'");
    // Debounced so rapid repeat taps do not push the same fragment twice; all clicks route to the
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
    view = finder.findRequiredView(source, R.id.new_client_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_map_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.client_tags_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_customer_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Only fields are cleared; click listeners remain attached to the views.
       */
      @Override public void unbind() {
        target.webLoginBar = null;
        target.newCount = null;
      }
    };
  }
}
