package com.elralix.kemai.view.clientmap;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class SearchAddressFragment_ViewBinder<T extends SearchAddressFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails when the layout lacks that id.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.<ImageView>castView(view, R.id.clear, "field 'clear'");
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_search_client, "field 'inputSearchClient'");
    target.inputSearchClient = finder.<EditText>castView(view, R.id.input_search_client, "field 'inputSearchClient'");
    view = finder.findRequiredView(source, R.id.no_result_hint, "field 'noResultHint'");
    target.noResultHint = finder.<TextView>castView(view, R.id.no_result_hint, "field 'noResultHint'");
    view = finder.findRequiredView(source, R.id.viewAnim, "field 'viewAnim'");
    target.viewAnim = finder.<ViewAnimator>castView(view, R.id.viewAnim, "field 'viewAnim'");
    // emptyLayer and cancel_search are bound only for clicks and are not stored in fields.
    view = finder.findRequiredView(source, R.id.emptyLayer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Only the view fields are cleared. The click listeners stay on the views.
       */
      @Override public void unbind() {
        target.clear = null;
        target.inputSearchClient = null;
        target.noResultHint = null;
        target.viewAnim = null;
      }
    };
  }
}
