/*
 * Holds Bundle keys for an image list and the current index; @Impl names LookPicShowIndexActivity.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;

@Impl(LookPicShowIndexActivity.class)
interface ILookPicShowIndexActivity {
    static final String IMAGES = "images";
    static final String CURRENT_IMAGE_INDEX = "current_image_index";
}
