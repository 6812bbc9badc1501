/*
 * View callbacks that a template-list screen offers its biz: first page, next page, empty state,
 * left title and a done signal.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.CommonBulkSMS;

@Impl(CommonTemplateActivity.class)
interface ICommonTemplateActivity {
    void empty();

    void setData(List<CommonBulkSMS> items);

    void addDataNext(List<CommonBulkSMS> items);

    void setLeftTitle(String leftTitle);

    void setDone();
}
