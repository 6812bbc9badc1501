/*
 * Binds the activity's car list, letter side bar and letter text view by their resource ids when
 * it is constructed, and keeps the target so unbind can clear the same fields later. Each lookup
 * is required, so a missing or mistyped view fails during binding instead of leaving a field null.
 */
package com.elralix.kemai.view.addcustomer;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;

public class AddCarsActivity_ViewBinding<T extends AddCarsActivity> implements Unbinder {
    protected T target;

    public AddCarsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mListViewCarsList = finder.findRequiredViewAsType(source, R.id.listViewCarsList, "field 'mListViewCarsList'", PinnedSectionListView.class);
        target.mSideBarCarsList = finder.findRequiredViewAsType(source, R.id.sideBarCarsList, "field 'mSideBarCarsList'", SideBar.class);
        target.sideBarTextview = finder.findRequiredViewAsType(source, R.id.textview, "field 'sideBarTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListViewCarsList = null;
        target.mSideBarCarsList = null;
        target.sideBarTextview = null;

        this.target = null;
    }
}
