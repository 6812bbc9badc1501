/*
 * Binds the same search input, no-result hint and ViewAnimator ids as the non-local search screen,
 * and also exposes the clear view as an ImageView field. Taps on clear, cancel_search and
 * emptyLayer all reach onClick(View). clear is both a field and a click target, so it is looked up
 * with findRequiredView and then cast with castView on that same view.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that SearchFriendsLocalActivity names in its annotations; unbind() clears them once.
 */
public class SearchFriendsLocalActivity_ViewBinding<T extends SearchFriendsLocalActivity> implements Unbinder {
  protected T target;
  private View viewclear;
  private View viewcancel_search;
  private View viewemptyLayer;

  public SearchFriendsLocalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.inputSearchFriends = finder.findRequiredViewAsType(source, R.id.input_search_client, "field 'inputSearchFriends'", EditText.class);
    target.noResultHint = finder.findRequiredViewAsType(source, R.id.no_result_hint, "field 'noResultHint'", TextView.class);
    target.viewAnimSearFriends = finder.findRequiredViewAsType(source, R.id.viewAnimSearFriends, "field 'viewAnimSearFriends'", ViewAnimator.class);
    // One lookup followed by a cast gives the field and the listener the same View. The
    // description names both uses, so an error message mentions each one.
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    // castView throws if the view found under R.id.clear is not an ImageView.
    target.clear = finder.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    viewclear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClick'");
    viewcancel_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyLayer, "method 'onClick'");
    viewemptyLayer = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputSearchFriends = null;
    target.noResultHint = null;
    target.viewAnimSearFriends = null;
    // The clear field is nulled before its listener is removed; both refer to the same view, so
    // the order makes no difference.
    target.clear = null;
    viewclear.setOnClickListener(null);
    viewclear = null;
    viewcancel_search.setOnClickListener(null);
    viewcancel_search = null;
    viewemptyLayer.setOnClickListener(null);
    viewemptyLayer = null;
    this.target = null;
  }
}
