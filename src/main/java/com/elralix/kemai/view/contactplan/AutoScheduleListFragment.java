/*
 * Shows a screen with a back-enabled toolbar and a RecyclerView backed by AdapterAutoList. All
 * setup happens in build, and initData starts no loading.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.contactplan.adapter.AdapterAutoList;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class AutoScheduleListFragment extends J2WFragment<AndroidIDisplay> {

    /**
     * Takes no arguments, so the fragment is created without a bundle.
     */
    public static AutoScheduleListFragment getInstance() {
        AutoScheduleListFragment fragment = new AutoScheduleListFragment();
        return fragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_auto_contact_period_list);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.recyclerviewId(R.id.recyclerAutoContactList);
        j2WBuilder.recyclerviewAdapterItem(new AdapterAutoList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
