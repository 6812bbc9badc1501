/*
 * Change-mobile logic contract: it inherits the forgot-password methods and adds two-argument
 * check and confirm, with confirm and getMobileCode running in background.
 */
package com.elralix.kemai.view.login;

import j2w.team.core.Impl;
import j2w.team.modules.methodProxy.Background;

@Impl(ChangeMobileBiz.class)
public interface IChangeMobileBiz extends IForgetPwdBiz {

    @Override
    @Background
    void getMobileCode(String mobile);

    boolean check(String account, String password);

    @Background
    void confirm(String account, String password);

}
