/*
 * Empty biz contract; @Impl names LookPicShowIndexBiz as its implementation.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(LookPicShowIndexBiz.class)
interface ILookPicShowIndexBiz extends J2WIBiz {
}
