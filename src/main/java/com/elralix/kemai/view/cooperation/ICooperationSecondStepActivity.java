/*
 * Second-step view: the first-step view contract plus setMenuText.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationSecondStepActivity.class)
interface ICooperationSecondStepActivity extends ICooperationFirstStepActivity {
    void setMenuText(String text);

}
