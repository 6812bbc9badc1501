package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;

public class ClientMapFragment_ViewBinder<T extends com.elralix.kemai.view.clientmap.ClientMapFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // R.id.city both fills the field and carries the click handler, so the view must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.city, "field 'choiceCityMenu' and method 'onClick'");
    target.choiceCityMenu = finder.castView(view, R.id.city, "field 'choiceCityMenu'");
    // Debouncing drops a quick second tap, so the city picker is not opened twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.j2wDragTopLayout, "field 'j2wDragTopLayout'");
    target.j2wDragTopLayout = finder.castView(view, R.id.j2wDragTopLayout, "field 'j2wDragTopLayout'");
    view = finder.findRequiredView(source, R.id.container_map, "field 'container_map'");
    target.container_map = finder.castView(view, R.id.container_map, "field 'container_map'");
    return new Unbinder() {
      /**
       * Nulling all three views avoids leaking the old hierarchy after the fragment's view is
       * destroyed.
       */
      @Override public void unbind() {
        target.choiceCityMenu = null;
        target.j2wDragTopLayout = null;
        target.container_map = null;
      }
    };
  }
}
