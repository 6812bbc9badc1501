package com.elralix.kemai.view.clientmap.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.elralix.kemai.R;

/**
 * Binds the header's title view and clears it again on unbind.
 */
public class AdapterClientMapList$HeaderViewHolder_ViewBinder<T extends AdapterClientMapList.HeaderViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the header layout lacks R.id.title; the string names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        return new Unbinder() {
            @Override public void unbind() {
                // Clearing the field releases the view reference after unbind.
                target.title = null;
            }
        };
    }
}
