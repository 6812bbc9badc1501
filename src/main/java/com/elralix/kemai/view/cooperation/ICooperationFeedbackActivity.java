/*
 * Screen contract with a single call that sets the menu text.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationFeedbackActivity.class)
interface ICooperationFeedbackActivity {

    void setMenuText(String menuText);
}
