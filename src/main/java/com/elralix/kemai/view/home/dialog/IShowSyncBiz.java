/*
 * Business contract with no operations; @Impl names ShowSyncBiz as its implementation.
 */
package com.elralix.kemai.view.home.dialog;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(ShowSyncBiz.class)
interface IShowSyncBiz extends J2WIBiz {
}
