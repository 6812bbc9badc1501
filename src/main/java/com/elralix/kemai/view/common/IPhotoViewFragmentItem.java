/*
 * View contract for a single photo page: Bundle keys for thumbnail and full image URIs, and
 * setImage.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;

@Impl(PhotoViewFragmentItem.class)
interface IPhotoViewFragmentItem {
   static final String THUMB_IMAGE_URI = "thumb_image_uri";
   static final String IMAGE_URI = "image_uri";

   void setImage(String uri);
}
