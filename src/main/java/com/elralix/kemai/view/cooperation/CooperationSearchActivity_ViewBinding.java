/*
 * Binds CooperationSearchActivity's views. Each required view is looked up by id through the
 * Finder and cast into the activity's field. The search box gets a TextWatcher that forwards
 * onTextChanged, and cancel_search gets a debounced click listener that forwards to onClick. The
 * input view, watcher and cancel view are kept so unbind can detach those same listener objects
 * before clearing the fields.
 */
package com.elralix.kemai.view.cooperation;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationSearchActivity_ViewBinding<T extends CooperationSearchActivity> implements Unbinder {
  protected T target;

  private View inputSearchView;
  private TextWatcher inputSearchTextWatcher;

  private View cancelSearchView;

  public CooperationSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.input_search_client, "field 'inputSearch' and method 'onTextChanged'");
    target.inputSearch = finder.castView(view, R.id.input_search_client, "field 'inputSearch'", EditText.class);
    inputSearchView = view;
    // Only onTextChanged forwards; the other two callbacks are left empty.
    inputSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputSearchTextWatcher);
    target.swipeContainer = finder.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_cooperation_list, "field 'recyclerView'", RecyclerView.class);
    target.networkErrorLayout = finder.findRequiredViewAsType(source, R.id.networkError, "field 'networkErrorLayout'", FrameLayout.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.firstLayout = finder.findRequiredViewAsType(source, R.id.ll_firstLayout, "field 'firstLayout'", LinearLayout.class);
    target.noResultHint = finder.findRequiredViewAsType(source, R.id.no_result_hint, "field 'noResultHint'", TextView.class);
    target.viewAnimator = finder.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClick'");
    cancelSearchView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputSearch = null;
    target.swipeContainer = null;
    target.recyclerView = null;
    target.networkErrorLayout = null;
    target.emptyLayout = null;
    target.firstLayout = null;
    target.noResultHint = null;
    target.viewAnimator = null;

    ((TextView) inputSearchView).removeTextChangedListener(inputSearchTextWatcher);
    // Removal needed the very watcher instance that was added, which is why it was held in a field
    // until now.
    inputSearchTextWatcher = null;
    inputSearchView = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;

    this.target = null;
  }
}
