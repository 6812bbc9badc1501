/*
 * Butter Knife hook that binds a NamecardsListActivity by creating its
 * NamecardsListActivity_ViewBinding.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NamecardsListActivity_ViewBinder implements ViewBinder<NamecardsListActivity> {
    @Override
    public Unbinder bind(Finder finder, NamecardsListActivity target, Object source) {
        return new NamecardsListActivity_ViewBinding<>(target, finder, source);
    }
}
