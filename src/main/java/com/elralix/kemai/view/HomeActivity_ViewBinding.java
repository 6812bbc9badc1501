/*
 * Butter Knife binding for HomeActivity. The constructor looks up the bottom navigation view and
 * assigns it to the activity field. unbind clears that field and the stored target, and may be
 * called only once.
 */
package com.elralix.kemai.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.tabhost.KMNavigation;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {

    protected T target;

    public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Butter Knife's required lookup throws if R.id.bottom_navigation is absent or not a
        // KMNavigation, so binding fails early.
        target.bottomNavigation = finder.findRequiredViewAsType(
                source, R.id.bottom_navigation, "field 'bottomNavigation'", KMNavigation.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bottomNavigation = null;
        this.target = null;
    }
}
