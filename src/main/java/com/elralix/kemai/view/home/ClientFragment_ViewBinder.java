package com.elralix.kemai.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class ClientFragment_ViewBinder<T extends ClientFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // Only a click handler is bound; this view is not kept in a field.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClickSearchClient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchClient();
      }
    });
    return new Unbinder() {
      /**
       * Nothing to clear, because the bind step sets no fields.
       */
      @Override public void unbind() {
      }
    };
  }
}
