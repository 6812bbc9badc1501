package com.elralix.kemai.view.client;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * Binds the list, the side bar and the search click to ClientListFragment; a missing required view
 * fails binding.
 */
public class ClientListFragment_ViewBinder<T extends ClientListFragment> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewClientList, "field 'mListViewClientList'");
    target.mListViewClientList = finder.castView(view, R.id.listViewClientList, "field 'mListViewClientList'");
    view = finder.findRequiredView(source, R.id.sideBarClientList, "field 'mSideBarClientList'");
    target.mSideBarClientList = finder.castView(view, R.id.sideBarClientList, "field 'mSideBarClientList'");
    view = finder.findRequiredView(source, R.id.search_layout, "method 'onClickSearchClient'");
    // The debouncing listener drops repeated taps so one search page opens per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSearchClient();
      }
    });
    return new Unbinder() {
      /**
       * Clears only the view fields; the click listener stays on the search view.
       */
      @Override public void unbind() {
        target.mListViewClientList = null;
        target.mSideBarClientList = null;
      }
    };
  }
}
