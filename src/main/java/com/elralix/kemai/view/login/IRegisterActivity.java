/*
 * The register screen reuses IForgetPwdActivity's callbacks; @Impl names RegisterActivity.
 */
package com.elralix.kemai.view.login;

import j2w.team.core.Impl;

@Impl(RegisterActivity.class)
interface IRegisterActivity extends IForgetPwdActivity{

}
