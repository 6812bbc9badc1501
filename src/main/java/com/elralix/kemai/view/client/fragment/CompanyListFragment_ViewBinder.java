package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * Binds the list, the side bar and the animator by view id. Each one is required, so a missing id
 * throws while binding.
 */
public class CompanyListFragment_ViewBinder<T extends CompanyListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewCompanyList, "field 'mListViewCompanyList'");
    target.mListViewCompanyList = finder.castView(view, R.id.listViewCompanyList, "field 'mListViewCompanyList'");
    view = finder.findRequiredView(source, R.id.sideBarCompanyList, "field 'mSideBarCompanyList'");
    target.mSideBarCompanyList = finder.castView(view, R.id.sideBarCompanyList, "field 'mSideBarCompanyList'");
    view = finder.findRequiredView(source, R.id.viewAnimCompanyList, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimCompanyList, "field 'viewAnimator'");
    return new Unbinder() {
      @Override public void unbind() {
        // Nulling the fields on unbind drops the references to the destroyed views.
        target.mListViewCompanyList = null;
        target.mSideBarCompanyList = null;
        target.viewAnimator = null;
      }
    };
  }
}
