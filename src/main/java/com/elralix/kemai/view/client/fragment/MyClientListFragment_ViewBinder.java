/*
 * Finds the list view and side bar by the listViewClientList and sideBarClientList ids and stores
 * them in MyClientListFragment. It returns an Unbinder that drops both. If a lookup or cast fails,
 * the quoted string passed with each id names the field in the error.
 */
package com.elralix.kemai.view.client.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

/**
 * MyClientListFragment binder to bind the fields.
 */
public class MyClientListFragment_ViewBinder<T extends MyClientListFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listViewClientList, "field 'mListViewClientList'");
        target.mListViewClientList = (PinnedSectionListView) finder.castView(view, R.id.listViewClientList, "field 'mListViewClientList'");
        view = finder.findRequiredView(source, R.id.sideBarClientList, "field 'mSideBarClientList'");
        target.mSideBarClientList = (SideBar) finder.castView(view, R.id.sideBarClientList, "field 'mSideBarClientList'");
        // There is no check for an earlier unbind, so calling it twice only sets both fields to
        // null again.
        return new Unbinder() {
            @Override public void unbind() {
                // Cleared on unbind so the fragment does not hold views after they are destroyed.
                target.mListViewClientList = null;
                target.mSideBarClientList = null;
            }
        };
    }
}
