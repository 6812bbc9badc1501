/*
 * Shows only the layout_temp layout: build sets nothing but the layout id, and initData has
 * nothing to load, so the screen stays static.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.view.PhoneBook.ILinkmanListBiz;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class TempFragment extends J2WFragment<ILinkmanListBiz> implements ITempFragment{

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_temp);
        return builder;
    }

    @Override
    protected void initData(Bundle data) {

    }
}
