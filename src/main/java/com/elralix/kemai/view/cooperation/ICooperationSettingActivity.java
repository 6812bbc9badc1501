/*
 * Lets the setting biz show the follow option as selected or not.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationSettingActivity.class)
interface ICooperationSettingActivity {

    void followSelect();

    void followNotSelect();

}
