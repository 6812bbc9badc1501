/*
 * Butter Knife binder factory that creates a ShowSyncDialog_ViewBinding each time a ShowSyncDialog
 * is bound.
 */
package com.elralix.kemai.view.home.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowSyncDialog_ViewBinder implements ViewBinder<ShowSyncDialog> {
    @Override public Unbinder bind(Finder finder, ShowSyncDialog target, Object source) {
        return new ShowSyncDialog_ViewBinding<>(target, finder, source);
    }
}
