package com.elralix.kemai.view.tags.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * View binder for ItemHolder; all four views are required, so a layout lacking any id throws
 * during bind.
 */
public class LabelEditAdapterItem$ItemHolder_ViewBinder<T extends com.elralix.kemai.view.tags.adapter.LabelEditAdapterItem.ItemHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_head, "field 'customer_head' and method 'onHead'");
    target.customer_head = finder.castView(view, R.id.customer_head, "field 'customer_head'");
    // The debouncing listener drops clicks that arrive too close together, so a double tap cannot
    // delete two clients.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHead();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customer_name'");
    target.customer_name = finder.castView(view, R.id.customer_name, "field 'customer_name'");
    return new Unbinder() {
      /**
       * Drops the view references on unbind so the holder no longer holds the views.
       */
      @Override public void unbind() {
        target.customer_head = null;
        target.delete = null;
        target.flag = null;
        target.customer_name = null;
      }
    };
  }
}
