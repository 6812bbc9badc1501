/*
 * Purpose screen for filtering that adds nothing to ICooperationPurposeActivity.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationFilterPurposeActivity.class)
interface ICooperationFilterPurposeActivity extends ICooperationPurposeActivity {

}
