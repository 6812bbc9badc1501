/*
 * Holds Bundle keys for images, thumbnails and the current index; @Impl names LookPicActivity.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;

@Impl(LookPicActivity.class)
interface IImageViewFragment {
    static final String IMAGES = "images";
    static final String THUMB_IMAGES = "thumb_images";
    static final String CURRENT_IMAGE_INDEX = "current_image_index";
}
