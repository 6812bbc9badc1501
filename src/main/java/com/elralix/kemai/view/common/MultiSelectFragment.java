/*
 * Sets up a toolbar with a back button and a vertical list backed by AdapterMultiselect. initData
 * is empty, so this fragment loads no items itself and the list stays as the adapter leaves it.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.common.adapter.AdapterMultiselect;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class MultiSelectFragment extends J2WFragment<AndroidIDisplay> {

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_multiselect);
        j2WBuilder.tintColor(R.color.status_bar_color);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.recyclerMultiselect);
        j2WBuilder.recyclerviewAdapterItem(new AdapterMultiselect(this));
        j2WBuilder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return j2WBuilder;
    }

    @Override protected void initData(Bundle savedInstanceState) {


    }

}
