/*
 * Must run after the fragment's layout exists and before any header field is used. The Unbinder it
 * returns captures the same target, and every field it sets is unusable again once unbind has run.
 */
package com.elralix.kemai.view.customerhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.dragtoplayout.J2WDragTopLayout;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the header views of CustomerHomeFragment and the avatar click. unbind nulls the fields
 * again.
 */
public class CustomerHomeFragment_ViewBinder<T extends CustomerHomeFragment> implements ViewBinder<T> {
    /**
     * findRequiredView throws if an id is missing from the layout, so every field here must exist
     * in fragment_customerhome.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, so the avatar's click listener must be
        // attached before the variable is reassigned to the next view.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        // castView checks the view against the field's type, and the description string names the
        // field in the error if the check fails.
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_title, "field 'iv_title'");
        target.iv_title = finder.castView(view, R.id.iv_title, "field 'iv_title'");
        // The description names both the field and the click method because this one view serves
        // both.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onAvatarClick'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        // The debouncing listener drops repeated taps that arrive together, so the image viewer is
        // not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view passed in is ignored; every tap goes to the fragment's
            // onAvatarClick.
            @Override public void doClick(android.view.View p0) {
                target.onAvatarClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_star, "field 'iv_star'");
        target.iv_star = finder.castView(view, R.id.iv_star, "field 'iv_star'");
        view = finder.findRequiredView(source, R.id.tv_client_name, "field 'tv_client_name'");
        target.tv_client_name = finder.castView(view, R.id.tv_client_name, "field 'tv_client_name'");
        view = finder.findRequiredView(source, R.id.tv_office, "field 'tv_office'");
        target.tv_office = finder.castView(view, R.id.tv_office, "field 'tv_office'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        // rl_top and rl_title are bound as RelativeLayout fields, so the layout must use that type
        // or a subclass for both ids.
        view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
        target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        // The drag layout and tab strip use the project's and J2W's own view classes, and the cast
        // checks those types in the same way as the standard widgets.
        view = finder.findRequiredView(source, R.id.j2wDragTopLayout, "field 'j2wDragTopLayout'");
        target.j2wDragTopLayout = finder.castView(view, R.id.j2wDragTopLayout, "field 'j2wDragTopLayout'");
        view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
        target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
        // The anonymous Unbinder keeps the target, so clearing works on the same fragment instance
        // that was bound.
        return new Unbinder() {
            /**
             * After this every bound field is null. onSliding checks for null before using its views.
             */
            @Override public void unbind() {
                // Each field set in bind is cleared here, matching the order of the lookups above.
                target.tv_title = null;
                target.iv_title = null;
                target.iv_avatar = null;
                target.iv_star = null;
                target.tv_client_name = null;
                target.tv_office = null;
                target.tv_company = null;
                target.rl_top = null;
                target.rl_title = null;
                target.j2wDragTopLayout = null;
                target.viewpagertab = null;
            }
        };
    }
}
