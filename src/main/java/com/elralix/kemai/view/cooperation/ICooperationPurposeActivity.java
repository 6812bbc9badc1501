/*
 * View contract for the purpose-selection screen: the biz sets one of two titles, fills the
 * KMUserPurpose items, sets the menu text and exits the screen.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMUserPurpose;

@Impl(CooperationPurposeActivity.class)
interface ICooperationPurposeActivity {

    /**
     * Extras key whose int value is one of the two FROM_ codes below.
     */
    public static final String FROM_KEY = "fromKey";
    public static final int FROM_COOPERATION_FIRST_STEP = 0;
    public static final int FROM_COOPERATION_FILTER = 1;

    void setTitle();

    void setSecondStepTitle();

    void setItems(List<KMUserPurpose> kmUserPurposes);

    void setMenuText(String finish);

    void exit();

}
