package com.elralix.kemai.view.client;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * Binds list, side bar and animator by id; a missing id in the layout fails at bind time.
 */
public class CompanyListFragment_ViewBinder<T extends CompanyListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewCompanyList, "field 'mListViewCompanyList'");
    target.mListViewCompanyList = finder.castView(view, R.id.listViewCompanyList, "field 'mListViewCompanyList'");
    view = finder.findRequiredView(source, R.id.sideBarCompanyList, "field 'mSideBarCompanyList'");
    target.mSideBarCompanyList = finder.castView(view, R.id.sideBarCompanyList, "field 'mSideBarCompanyList'");
    view = finder.findRequiredView(source, R.id.viewAnimCompanyList, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimCompanyList, "field 'viewAnimator'");
    return new Unbinder() {
      /**
       * Cleared on unbind so the fragment holds no views after its view is destroyed.
       */
      @Override public void unbind() {
        target.mListViewCompanyList = null;
        target.mSideBarCompanyList = null;
        target.viewAnimator = null;
      }
    };
  }
}
