/*
 * Biz contract for sending a friend request. initBundle reads the launch state, getMyName is
 * marked as a WORK task, and sendRequest takes the input EditText and runs as an HTTP call.
 * updateDataBaseStatus writes a status for a row id on SINGLEWORK.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.widget.EditText;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(CooperationSendFriendBiz.class)
public interface ICooperationSendFriendBiz extends J2WIBiz {
    void initBundle(Bundle savedInstanceState);

    @Background(BackgroundType.WORK)
    void getMyName();

    @Background(BackgroundType.HTTP)
    void sendRequest(EditText editText);

    @Background(BackgroundType.SINGLEWORK)
    void updateDataBaseStatus(long id, int status);
}
