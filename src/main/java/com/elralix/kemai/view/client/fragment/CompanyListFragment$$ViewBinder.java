package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * Binds the list, the side bar and the animator by view id. Each one is required, so a missing id
 * throws while binding.
 */
public class CompanyListFragment$$ViewBinder<T extends CompanyListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listViewCompanyList, "field 'mListViewCompanyList'");
    target.mListViewCompanyList = finder.castView(view, R.id.listViewCompanyList, "field 'mListViewCompanyList'");
    view = finder.findRequiredView(source, R.id.sideBarCompanyList, "field 'mSideBarCompanyList'");
    target.mSideBarCompanyList = finder.castView(view, R.id.sideBarCompanyList, "field 'mSideBarCompanyList'");
    view = finder.findRequiredView(source, R.id.viewAnimCompanyList, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimCompanyList, "field 'viewAnimator'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields on unbind drops the references to the destroyed views.
    target.mListViewCompanyList = null;
    target.mSideBarCompanyList = null;
    target.viewAnimator = null;
  }
}
