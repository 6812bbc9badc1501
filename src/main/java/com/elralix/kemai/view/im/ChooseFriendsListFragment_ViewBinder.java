package com.elralix.kemai.view.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the four views by id and routes clicks on choose_group to onLayoutClick. Every view is
 * required, so a layout missing one of them fails at bind time.
 */
public class ChooseFriendsListFragment_ViewBinder<T extends com.elralix.kemai.view.im.ChooseFriendsListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewFriendsList, "field 'mListViewFriendsList'");
    target.mListViewFriendsList = finder.castView(view, R.id.listViewFriendsList, "field 'mListViewFriendsList'");
    view = finder.findRequiredView(source, R.id.sideBarFriendsList, "field 'mSideBarFriendsList'");
    target.mSideBarFriendsList = finder.castView(view, R.id.sideBarFriendsList, "field 'mSideBarFriendsList'");
    view = finder.findRequiredView(source, R.id.textview, "field 'sideBarTextview'");
    target.sideBarTextview = finder.castView(view, R.id.textview, "field 'sideBarTextview'");
    view = finder.findRequiredView(source, R.id.choose_group, "field 'chooseGroupLayout' and method 'onLayoutClick'");
    target.chooseGroupLayout = finder.castView(view, R.id.choose_group, "field 'chooseGroupLayout'");
    // The debouncing listener drops rapid repeat clicks, so one burst of taps requests the group
    // list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onLayoutClick();
      }
    });
    return new Unbinder() {
      /**
       * Clears the view references so the fragment does not hold views after they are destroyed. The
       * click listener stays on the view itself.
       */
      @Override public void unbind() {
        target.mListViewFriendsList = null;
        target.mSideBarFriendsList = null;
        target.sideBarTextview = null;
        target.chooseGroupLayout = null;
      }
    };
  }
}
