/*
 * Biz interface for the back dialog; @Impl names CooperationBackBiz as its implementation.
 */
package com.elralix.kemai.view.cooperation.dialog;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(CooperationBackBiz.class)
public interface ICooperationBackBiz extends J2WIBiz{
}
