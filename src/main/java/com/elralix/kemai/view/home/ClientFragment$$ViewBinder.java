package com.elralix.kemai.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class ClientFragment$$ViewBinder<T extends ClientFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only a click handler is bound; this view is not kept in a field.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClickSearchClient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchClient();
      }
    });
  }

  /**
   * Nothing to clear, because the bind step sets no fields.
   */
  @Override
  public void unbind(T target) {
  }
}
