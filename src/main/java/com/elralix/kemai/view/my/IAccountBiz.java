package com.elralix.kemai.view.my;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

/**
 * Account info of the settings screen: the signed-in mobile number, shown again once it changes.
 */
@Impl(AccountBiz.class)
public interface IAccountBiz extends J2WIBiz {
    void setNumber(String number);
}
