/*
 * Business contract for friend remarks. USERID and REMARKS are string keys used with the Bundle
 * given to initData. submitFriendRemark runs in the background for a user id, and updateRemark
 * writes a remark by numeric id on SINGLEWORK.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SetRemarkBiz.class)
public interface ISetRemarkBiz extends J2WIBiz {

    public static final String USERID = "user_id";
    public static final String REMARKS = "remark";

    void initData(Bundle bundle);

    @Background
    void submitFriendRemark(String userId);

    @Background(BackgroundType.SINGLEWORK)
    void updateRemark(long id, String string);

}
