package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the search page's views and sends clicks from clear, cancel_search and emptyLayer to
 * onClick.
 */
public class SearchFriendsFragment_ViewBinder<T extends SearchFriendsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_search_friends, "field 'inputSearchFriends'");
    target.inputSearchFriends = finder.castView(view, R.id.input_search_friends, "field 'inputSearchFriends'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    // The debouncing listener drops repeated taps on the same button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewAnim, "field 'viewAnim'");
    target.viewAnim = finder.castView(view, R.id.viewAnim, "field 'viewAnim'");
    // cancel_search and emptyLayer are not kept as fields; they are looked up only to attach the
    // click listener.
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyLayer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Only the three bound fields are cleared; the listeners go away with their views.
       */
      @Override public void unbind() {
        target.inputSearchFriends = null;
        target.clear = null;
        target.viewAnim = null;
      }
    };
  }
}
