/*
 * Empty biz contract; @Impl names ImageViewBiz as its implementation.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(ImageViewBiz.class)
public interface IImageViewBiz extends J2WIBiz {
}
