/*
 * Empty biz contract; @Impl names LoadingDialogBiz as its implementation.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(LoadingDialogBiz.class)
public interface ILoadingDialogBiz extends J2WIBiz {
}
