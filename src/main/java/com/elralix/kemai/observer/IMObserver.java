/*
 * Stores a batch of IM users through IIMDBNew, then reloads each friend-selection screen whose
 * KMHelper.isExist check passes.
 */
package com.elralix.kemai.observer;

import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.IMultiSelectClientBiz;
import com.elralix.kemai.view.session.IFriendListBiz;
import com.elralix.kemai.view.userinfoshare.ISelectFriendListBiz;

import j2w.team.core.J2WCommonBiz;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

class IMObserver extends J2WCommonBiz implements IIMObserver{

    @Override
    public void addOrUpdateFriends(List<IMUser> frineds) {
        // The write runs first and unconditionally. Any reload below that reads stored users
        // therefore already sees this batch, and the batch is stored even when no screen is
        // present.
        impl(IIMDBNew.class).addOrUpdateIMUser(frineds);

        if(KMHelper.isExist(IFriendListBiz.class)){
            biz(IFriendListBiz.class).getFriendListToDB();
        }
        if(KMHelper.isExist(IMultiSelectClientBiz.class)) {//关联多个客户@
            biz(IMultiSelectClientBiz.class).getFriendListFromDB(false);
        }
        if (KMHelper.isExist(ISelectFriendListBiz.class)){
            biz(ISelectFriendListBiz.class).getFriendListToDB();
        }

    }
}
