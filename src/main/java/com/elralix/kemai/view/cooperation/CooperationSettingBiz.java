/*
 * Reads the user's follow regions from IUserDB. It tells the screen set when the list has any
 * entry, and not set when it is empty.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.db.IUserDB;

import j2w.team.core.J2WBiz;

/**
 * 合作推荐设置: 看用户是否已有关注区域.
 */
class CooperationSettingBiz extends J2WBiz<ICooperationSettingActivity> implements ICooperationSettingBiz {

    @Override
    public void init() {
        if (impl(IUserDB.class).getFollowRegions().size() > 0) {
            ui().followSelect();
        } else {
            ui().followNotSelect();
        }
    }
}
