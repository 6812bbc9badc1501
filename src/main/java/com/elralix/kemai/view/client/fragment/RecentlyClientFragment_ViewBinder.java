package com.elralix.kemai.view.client.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * RecentlyClientFragment binder to bind the fields.
 */
public class RecentlyClientFragment_ViewBinder<T extends RecentlyClientFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
        target.viewAnimRecentlyClient = (ViewAnimator) finder.castView(view, R.id.viewAnimRecentlyClient, "field 'viewAnimRecentlyClient'");
        return new Unbinder() {
            @Override public void unbind() {
                // Cleared on unbind so the destroyed view is not kept alive by the fragment.
                target.viewAnimRecentlyClient = null;
            }
        };
    }
}
