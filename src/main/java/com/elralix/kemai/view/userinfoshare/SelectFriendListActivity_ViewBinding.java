/*
 * Binds the picker activity's fields to views from its layout and routes clicks on search,
 * cancel_search and clear to the activity's onClick. The constructor does all lookups at once.
 * Each view must exist and have the expected type, and the description string names the field or
 * method in the error if it does not. unbind undoes this by clearing the fields and detaching the
 * listeners. It can run only once, after which the binding holds nothing.
 */
package com.elralix.kemai.view.userinfoshare;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;

public class SelectFriendListActivity_ViewBinding<T extends SelectFriendListActivity>
        implements Unbinder {

    /**
     * Held so unbind can reach the activity's fields. It is null once unbind has run, which marks
     * the binding as cleared.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove their click listeners. None of them except
     * clear is stored on the activity.
     */
    private View clearView;
    private View cancelSearchView;
    private View searchView;

    public SelectFriendListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is not in the layout or the
        // view cannot be cast to the expected class.
        target.sideBarFriendsList = finder.findRequiredViewAsType(source
                , R.id.sideBarFriendsList
                , "field 'sideBarFriendsList'"
                , SideBar.class);

        target.viewAnimFriendList = finder.findRequiredViewAsType(source
                , R.id.viewAnimFriendList
                , "field 'viewAnimFriendList'"
                , ViewAnimator.class);

        target.recyclerSearchResult = finder.findRequiredViewAsType(source
                , R.id.recyclerSearchF
                , "field 'recyclerSearchResult'"
                , RecyclerView.class);

        target.viewAnimResult = finder.findRequiredViewAsType(source
                , R.id.viewAnimResult
                , "field 'viewAnimResult'"
                , ViewAnimator.class);

        target.searchViewAnim = finder.findRequiredViewAsType(source
                , R.id.searchViewAnim
                , "field 'searchViewAnim'"
                , ViewAnimator.class);

        target.layer = finder.findRequiredViewAsType(source
                , R.id.layer
                , "field 'layer'"
                , TextView.class);

        target.noResultHint = finder.findRequiredViewAsType(source
                , R.id.no_result_hint
                , "field 'noResultHint'"
                , TextView.class);

        target.inputEdit = finder.findRequiredViewAsType(source
                , R.id.input_search_client
                , "field 'inputEdit'"
                , EditText.class);

        View view;
        // The clear view is both a field and a click target, so it is looked up once as a plain
        // View and then cast for the field.
        view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
        target.clear = finder.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        clearView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // click's handling is released, so quick double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // cancel_search and search only need click handling, so they are found as plain Views and
        // never assigned to activity fields.
        view = finder.findRequiredView(source, R.id.cancel_search, "method 'onClick'");
        cancelSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sideBarFriendsList = null;
        target.viewAnimFriendList = null;
        target.recyclerSearchResult = null;
        target.viewAnimResult = null;
        target.searchViewAnim = null;
        target.layer = null;
        target.noResultHint = null;
        target.inputEdit = null;
        target.clear = null;

        // The listeners are removed so the views no longer hold the anonymous classes that point
        // back at the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
