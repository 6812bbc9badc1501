/*
 * View calls implemented by AddCustomTemplateActivity, per @Impl, for SMS and suffix modes.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

@Impl(AddCustomTemplateActivity.class)
interface IAddCustomTemplateActivity {
    void initUISms();

    void initUISms(String setContent);

    void initUISuffix(String content);

    void setMenuText(String text);

    void close();
}
