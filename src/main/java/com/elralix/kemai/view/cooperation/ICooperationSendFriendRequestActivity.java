/*
 * View contract for the friend-request screen: menu text, the prefilled and optionally disabled
 * input, and a success callback.
 */
package com.elralix.kemai.view.cooperation;

import j2w.team.core.Impl;

@Impl(CooperationSendFriendRequestActivity.class)
interface ICooperationSendFriendRequestActivity {

    /**
     * Values for the KEY_FROM extra: 0 search, 1 new friend, 2 cooperation.
     */
    public static final int FROM_SEARCH = 0;
    public static final int FROM_NEW_FRIEND = 1;
    public static final int FROM_COOPERATION = 2;
    public static final String USER_ID = "userId";
    public static final String USER_POSITION = "userPosition";
    public static final String KEY_FROM = "keyFrom";

    void setMenuText(String s);

    void initEditText(String belongUid, boolean isEnabled);

    void sendRequestSuccess();
}
