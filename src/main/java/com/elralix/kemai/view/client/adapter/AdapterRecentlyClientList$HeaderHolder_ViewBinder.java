package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the header views and routes clicks on the web bar and the four shortcut layouts to
 * HeaderHolder.onClick.
 */
public class AdapterRecentlyClientList$HeaderHolder_ViewBinder<T extends AdapterRecentlyClientList.HeaderHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so the header layout must contain every bound
    // id.
    view = finder.findRequiredView(source, R.id.rel_web_log_bar, "field 'webLoginBar' and method 'onClick'");
    target.webLoginBar = finder.castView(view, R.id.rel_web_log_bar, "field 'webLoginBar'");
    // DebouncingOnClickListener drops clicks that follow too soon after one just handled, which
    // keeps a double tap from pushing a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newCount, "field 'newCount'");
    target.newCount = finder.castView(view, R.id.newCount, "field 'newCount'");
    // These layouts only get click listeners; they have no matching fields, so nothing is stored
    // on the holder.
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
       * Clears only the field references; the click listeners stay set on the views.
       */
      @Override public void unbind() {
        target.webLoginBar = null;
        target.newCount = null;
      }
    };
  }
}
