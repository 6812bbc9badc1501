/*
 * The change-mobile screen reuses IForgetPwdActivity unchanged; @Impl names ChangeMobileAcitivity.
 */
package com.elralix.kemai.view.login;

import j2w.team.core.Impl;

@Impl(ChangeMobileAcitivity.class)
interface IChangeMobileAcitivity extends IForgetPwdActivity {
}
