/*
 * Wires the search screen's views into the target activity's fields and sends two clicks to it: a
 * tap on the result list calls onBackgroundClose, and a tap on the cancel control calls onClose.
 * The constructor looks up each required view in the given source and fails if an id is missing.
 * unbind undoes this work and may run only once.
 */
package com.elralix.kemai.view.group;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SearchGroupActivity_ViewBinding<T extends SearchGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the results list view.
   */
  private View recyclerSearchClientView;

  private View cancelSearchView;

  public SearchGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mInput = finder.findRequiredViewAsType(source, R.id.input_search_client, "field 'mInput'", EditText.class);
    target.searchEmpty = finder.findRequiredViewAsType(source, R.id.searchEmpty, "field 'searchEmpty'", LinearLayout.class);
    // The list view is fetched once and used both as the recyclerView field and as a click target,
    // so it is found and cast in two separate steps.
    view = finder.findRequiredView(source, R.id.recyclerSearchClient, "field 'recyclerView' and method 'onBackgroundClose'");
    target.recyclerView = finder.castView(view, R.id.recyclerSearchClient, "field 'recyclerView'", RecyclerView.class);
    recyclerSearchClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClose();
      }
    });
    target.noResultHint = finder.findRequiredViewAsType(source, R.id.no_result_hint, "field 'noResultHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClose'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInput = null;
    target.searchEmpty = null;
    target.recyclerView = null;
    target.noResultHint = null;

    // Each listener is removed before its reference is dropped, so the view stops calling back
    // into the activity.
    recyclerSearchClientView.setOnClickListener(null);
    recyclerSearchClientView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;

    this.target = null;
  }
}
