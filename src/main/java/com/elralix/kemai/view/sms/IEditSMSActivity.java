/*
 * Empty view contract, bound by @Impl to EditSMSActivity, with no callbacks.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.Impl;

@Impl(EditSMSActivity.class)
interface IEditSMSActivity{
}
