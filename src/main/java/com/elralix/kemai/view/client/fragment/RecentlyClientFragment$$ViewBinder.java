package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * RecentlyClientFragment binder to bind the fields.
 */
public class RecentlyClientFragment$$ViewBinder<T extends RecentlyClientFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
        target.viewAnimRecentlyClient = (ViewAnimator) finder.castView(view, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
    }

    @Override
    public void unbind(T target) {
        // Cleared on unbind so the destroyed view is not kept alive by the fragment.
        target.viewAnimRecentlyClient = null;
    }
}
