/*
 * Reuses the cooperation list view contract and adds KEY, the extras key holding a uid.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationIdenticalCompanyActivity.class)
interface ICooperationIdenticalCompanyActivity extends ICooperationListActivity {
    public static final String KEY = "key_uid";
}
