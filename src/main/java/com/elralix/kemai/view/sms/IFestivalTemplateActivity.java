/*
 * View contract for the festival template screen; it adds nothing to ICommonTemplateActivity.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

@Impl(FestivalTemplateActivity.class)
interface IFestivalTemplateActivity extends ICommonTemplateActivity {
}
