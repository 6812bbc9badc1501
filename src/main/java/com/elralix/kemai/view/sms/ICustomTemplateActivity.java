/*
 * Extends the common template-list view with setMenuText for the custom-template screen.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

@Impl(CustomTemplateActivity.class)
interface ICustomTemplateActivity extends ICommonTemplateActivity{
    void setMenuText(String smsContent);
}
