/*
 * Builds the view binding that links a SelectFriendListActivity to its views through the given
 * finder and source.
 */
package com.elralix.kemai.view.userinfoshare;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFriendListActivity_ViewBinder implements ViewBinder<SelectFriendListActivity> {

    @Override
    public Unbinder bind(Finder finder, SelectFriendListActivity target, Object source) {
        return new SelectFriendListActivity_ViewBinding<>(target, finder, source);
    }


}
