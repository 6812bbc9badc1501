/*
 * Binds the fragment's tree view by looking up R.id.tree_view in the source, failing if the view
 * is absent or is not a TreeView. unbind clears that field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.elralix.kemai.view.contactplan;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.contactplan.treeview.TreeView;

public class StayInContactListFragment_ViewBinding<T extends StayInContactListFragment> implements Unbinder {
    protected T target;

    public StayInContactListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.treeView = finder.findRequiredViewAsType(source, R.id.tree_view, "field 'treeView'", TreeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.treeView = null;

        this.target = null;
    }
}
