/*
 * Looks up three views of the fragment by id, a list, a side bar and a text view, and stores each
 * in the fragment. It then returns an Unbinder that clears the same three fields.
 */
package com.elralix.kemai.view.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * Binds the three views of MultiSelectFriendsFragment by id; a missing id makes findRequiredView
 * fail at bind time.
 */
public class MultiSelectFriendsFragment_ViewBinder<T extends com.elralix.kemai.view.im.MultiSelectFriendsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewClientList, "field 'mListViewClientList'");
    // castView converts the view to the field's declared type; a view of another type in the
    // layout fails with this field's description.
    target.mListViewClientList = finder.castView(view, R.id.listViewClientList, "field 'mListViewClientList'");
    view = finder.findRequiredView(source, R.id.sideBarClientList, "field 'mSideBarClientList'");
    target.mSideBarClientList = finder.castView(view, R.id.sideBarClientList, "field 'mSideBarClientList'");
    view = finder.findRequiredView(source, R.id.textview, "field 'sideBarTextview'");
    target.sideBarTextview = finder.castView(view, R.id.textview, "field 'sideBarTextview'");
    // The Unbinder captures target, so unbind can null the fields after bind has returned. No
    // listeners are attached here, so nothing else needs undoing.
    return new Unbinder() {
      /**
       * Clears the view references so the fragment holds no destroyed views.
       */
      @Override public void unbind() {
        target.mListViewClientList = null;
        target.mSideBarClientList = null;
        target.sideBarTextview = null;
      }
    };
  }
}
