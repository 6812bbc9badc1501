package com.elralix.kemai.view.addcustomer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the search views and click handlers; every view is required, so a missing id fails at bind
 * time.
 */
public class SearchCompanyFragment_ViewBinder<T extends SearchCompanyFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clearInput'");
    target.mClear = finder.castView(view, R.id.clear, "field 'mClear'");
    // The clear button calls clearInput; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clearInput();
        }
      });
    view = finder.findRequiredView(source, R.id.input_search_client, "field 'mInput'");
    target.mInput = finder.castView(view, R.id.input_search_client, "field 'mInput'");
    view = finder.findRequiredView(source, R.id.no_result_hint, "field 'mNoResultHint'");
    target.mNoResultHint = finder.castView(view, R.id.no_result_hint, "field 'mNoResultHint'");
    view = finder.findRequiredView(source, R.id.viewAnim, "field 'mViewAnim'");
    target.mViewAnim = finder.castView(view, R.id.viewAnim, "field 'mViewAnim'");
    view = finder.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'cancelSearch'");
    target.cancelSearch = finder.castView(view, R.id.cancel_search, "field 'cancelSearch'");
    // The cancel button calls cancelSearch, which posts the result only when the button text is
    // "完成".
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cancelSearch();
        }
      });
    return new Unbinder() {
      /**
       * Clears the view references; the click listeners stay on the views themselves.
       */
      @Override public void unbind() {
        target.mClear = null;
        target.mInput = null;
        target.mNoResultHint = null;
        target.mViewAnim = null;
        target.cancelSearch = null;
      }
    };
  }
}
