package com.elralix.kemai.view.client.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the ViewHolderClient fields by id. Every view is required, so a layout without one of
 * these ids fails when the holder is bound.
 */
public class AdapterSearchList$ViewHolderClient_ViewBinder<T extends AdapterSearchList.ViewHolderClient> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.isStar, "field 'isStar'");
    target.isStar = finder.castView(view, R.id.isStar, "field 'isStar'");
    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.clientCompany, "field 'clientCompany'");
    target.clientCompany = finder.castView(view, R.id.clientCompany, "field 'clientCompany'");
    // The click on itemLayout goes to intentDetail. Debouncing guards against a double tap posting
    // the picker events or opening the detail screen twice.
    view = finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout' and method 'intentDetail'");
    target.itemLayout = finder.castView(view, R.id.itemLayout, "field 'itemLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    return new Unbinder() {
      @Override public void unbind() {
        // All view references are dropped so that the holder no longer keeps the row's views alive.
        target.number = null;
        target.clientHead = null;
        target.isStar = null;
        target.clientName = null;
        target.clientCompany = null;
        target.itemLayout = null;
        target.line = null;
      }
    };
  }
}
