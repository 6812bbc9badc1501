/*
 * Empty biz contract bound by @Impl to EditSMSBiz, adding nothing to J2WIBiz.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(EditSMSBiz.class)
public interface IEditSMSBiz extends J2WIBiz{

}
