/*
 * View calls the fourth-step biz makes on its screen: set the menu text, show the followed region
 * and close.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationForthStepActivity.class)
interface ICooperationForthStepActivity {

    void setMenuText(String notSetting);

    void close();

    void setRegion(String followRegion);
}
