package com.elralix.kemai.view.client.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

public class ClientListFragment$$ViewBinder<T extends com.elralix.kemai.view.client.fragment.ClientListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.listViewClientList, "field 'mListViewClientList'");
        target.mListViewClientList = (PinnedSectionListView) finder.castView(view, R.id.listViewClientList, "field 'mListViewClientList'");
        view = finder.findRequiredView(source, R.id.sideBarClientList, "field 'mSideBarClientList'");
        target.mSideBarClientList = (SideBar) finder.castView(view, R.id.sideBarClientList, "field 'mSideBarClientList'");
    }

    @Override
    public void unbind(T target) {
        // Clears the bound views so the fragment does not keep them after its view is gone.
        target.mListViewClientList = null;
        target.mSideBarClientList = null;
    }
}
