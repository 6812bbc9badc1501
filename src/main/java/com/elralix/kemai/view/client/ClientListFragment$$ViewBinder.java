package com.elralix.kemai.view.client;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * Binds the list, the side bar and the search click to ClientListFragment; a missing required view
 * fails binding.
 */
public class ClientListFragment$$ViewBinder<T extends ClientListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
  }

  /**
   * Clears only the view fields; the click listener stays on the search view.
   */
  @Override public void unbind(T target) {
    target.mListViewClientList = null;
    target.mSideBarClientList = null;
  }
}
