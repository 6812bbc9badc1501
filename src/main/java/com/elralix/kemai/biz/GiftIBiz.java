/*
 * Declares gift and invite operations. All seven are void @Background calls with the default type;
 * clickGift, doInvite and doInvite_h5 each take one String.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.GiftBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;

/**
 * 微信礼品赠送
 */

@Impl(GiftBiz.class)
public interface GiftIBiz extends J2WIBiz {
    @Background
    void getGiftList();

    @Background
    void clickGift(String type);

    @Background
    void alertGift();

    @Background
    void getInviteInfo();

    @Background
    void getInviteInfo_h5();

    @Background
    void doInvite(String phone);   //验证邀请码

    @Background
     void doInvite_h5(final String memo);
}
