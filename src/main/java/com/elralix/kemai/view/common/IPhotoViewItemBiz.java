/*
 * Empty biz contract; @Impl names PhotoViewItemBiz as its implementation.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(PhotoViewItemBiz.class)
public interface IPhotoViewItemBiz extends J2WIBiz {

}
