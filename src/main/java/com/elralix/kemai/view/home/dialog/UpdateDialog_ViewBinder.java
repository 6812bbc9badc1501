/*
 * Butter Knife binder factory that creates an UpdateDialog_ViewBinding each time an UpdateDialog
 * is bound.
 */
package com.elralix.kemai.view.home.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateDialog_ViewBinder implements ViewBinder<UpdateDialog> {
    @Override public Unbinder bind(Finder finder, UpdateDialog target, Object source) {
        return new UpdateDialog_ViewBinding<>(target, finder, source);
    }
}
