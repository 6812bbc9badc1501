/*
 * Register logic reuses IForgetPwdBiz's methods; @Impl names RegisterBiz.
 */
package com.elralix.kemai.view.login;

import j2w.team.core.Impl;

@Impl(RegisterBiz.class)
public interface IRegisterBiz extends IForgetPwdBiz {

}
