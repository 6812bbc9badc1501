/*
 * Empty biz that implements IImageViewBiz, with IImageViewFragment as its type argument.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.J2WBiz;

class ImageViewBiz extends J2WBiz<IImageViewFragment> implements IImageViewBiz {
}
