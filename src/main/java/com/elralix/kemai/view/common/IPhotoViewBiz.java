/*
 * Biz contract for the photo viewer: Bundle keys for the image list and the current index, and an
 * initData that takes the starting Bundle; @Impl names PhotoViewBiz.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(PhotoViewBiz.class)
public interface IPhotoViewBiz extends J2WIBiz {
    public static final String IMAGES = "images";
    public static final String CURRENT_IMAGE_INDEX = "current_image_index";

    void initData(Bundle savedInstanceState);
}
