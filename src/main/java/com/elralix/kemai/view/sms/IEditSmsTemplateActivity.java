/*
 * View callbacks for the SMS editing screen: suffix, body, suffix switch, chosen-customer text and
 * closing.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

@Impl(EditSmsTemplateActivity.class)
interface IEditSmsTemplateActivity {

    void setSmsSuffix(String smsSuffix);

    void setSmsContent(String smsContent);

    void openSuffix(boolean on);

    void setChoicedCustomers(String choicedCustomers);

    void close();
}
