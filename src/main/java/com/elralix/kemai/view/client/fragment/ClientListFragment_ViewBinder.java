/*
 * Puts the client list fragment's PinnedSectionListView and SideBar into its fields, then returns
 * an Unbinder that nulls them again. The lookups run in order. If the side bar id is missing, the
 * failure comes after the list field is already set.
 */
package com.elralix.kemai.view.client.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

public class ClientListFragment_ViewBinder<T extends com.elralix.kemai.view.client.fragment.ClientListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.listViewClientList, "field 'mListViewClientList'");
        target.mListViewClientList = (PinnedSectionListView) finder.castView(view, R.id.listViewClientList, "field 'mListViewClientList'");
        view = finder.findRequiredView(source, R.id.sideBarClientList, "field 'mSideBarClientList'");
        target.mSideBarClientList = (SideBar) finder.castView(view, R.id.sideBarClientList, "field 'mSideBarClientList'");
        // The Unbinder captures this target. Nothing guards a second unbind call, which just
        // writes null again.
        return new Unbinder() {
            @Override public void unbind() {
                // Clears the bound views so the fragment does not keep them after its view is gone.
                target.mListViewClientList = null;
                target.mSideBarClientList = null;
            }
        };
    }
}
