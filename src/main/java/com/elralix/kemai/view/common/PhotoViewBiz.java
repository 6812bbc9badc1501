/*
 * Pops the back stack when the fragment gets no arguments, closing it; with arguments it does
 * nothing.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;

import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.core.J2WBiz;

class PhotoViewBiz extends J2WBiz<IPhotoViewFragment> implements IPhotoViewBiz {

    @Override
    public void initData(Bundle bundle) {
        if (bundle == null)
            display(AndroidIDisplay.class).popBackStack();
    }
}
