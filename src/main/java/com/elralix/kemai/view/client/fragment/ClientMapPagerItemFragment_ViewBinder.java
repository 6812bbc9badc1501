package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the four views and the item click; a missing id fails in findRequiredView with the quoted
 * field or method name.
 */
public class ClientMapPagerItemFragment_ViewBinder<T extends com.elralix.kemai.view.client.fragment.ClientMapPagerItemFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clientHead, "field 'clientHead'");
    target.clientHead = finder.castView(view, R.id.clientHead, "field 'clientHead'");
    view = finder.findRequiredView(source, R.id.isStar, "field 'isStar'");
    target.isStar = finder.castView(view, R.id.isStar, "field 'isStar'");
    view = finder.findRequiredView(source, R.id.clientName, "field 'clientName'");
    target.clientName = finder.castView(view, R.id.clientName, "field 'clientName'");
    view = finder.findRequiredView(source, R.id.clientAddress, "field 'clientAddress'");
    target.clientAddress = finder.castView(view, R.id.clientAddress, "field 'clientAddress'");
    // The click is debounced, so quick repeated taps on the item trigger intentDetail only once.
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'intentDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.intentDetail();
        }
      });
    return new Unbinder() {
      /**
       * Clears only the view fields; the click listener stays on the item view.
       */
      @Override public void unbind() {
        target.clientHead = null;
        target.isStar = null;
        target.clientName = null;
        target.clientAddress = null;
      }
    };
  }
}
