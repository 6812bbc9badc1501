/*
 * View contract with two callbacks, showNew and hideNew, for the template picker.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

@Impl(SelectTemplateActivity.class)
interface ISelectTemplateActivity {

    void showNew();

    void hideNew();
}
