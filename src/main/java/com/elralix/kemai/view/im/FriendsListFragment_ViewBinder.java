package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

public class FriendsListFragment_ViewBinder<T extends FriendsListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // The search bar is the only view here with a click handler; the debounce drops rapid repeat
    // taps.
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onSearchClick'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // All views are required, so the layout must define each id.
    view = finder.findRequiredView(source, R.id.listViewClientList, "field 'mListViewClientList'");
    target.mListViewClientList = finder.castView(view, R.id.listViewClientList, "field 'mListViewClientList'");
    view = finder.findRequiredView(source, R.id.sideBarClientList, "field 'mSideBarClientList'");
    target.mSideBarClientList = finder.castView(view, R.id.sideBarClientList, "field 'mSideBarClientList'");
    view = finder.findRequiredView(source, R.id.textview, "field 'sideBarTextview'");
    target.sideBarTextview = finder.castView(view, R.id.textview, "field 'sideBarTextview'");
    return new Unbinder() {
      /**
       * Clears the view references after unbind so they no longer point at old views.
       */
      @Override public void unbind() {
        target.searchLayout = null;
        target.mListViewClientList = null;
        target.mSideBarClientList = null;
        target.sideBarTextview = null;
      }
    };
  }
}
