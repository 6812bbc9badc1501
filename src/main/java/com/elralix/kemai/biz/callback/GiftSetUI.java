/*
 * Declares callbacks for the gift and invite flow. They cover a list listener with separate
 * methods for having or lacking gifts, an invite listener carrying a Reinfo, and three no-argument
 * signals.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.view.giftset.model.ModelGiftInvateInfo;
import com.elralix.kemai.view.giftset.model.ModelGiftSet;

import java.util.ArrayList;

public interface GiftSetUI {
    /*******************************新版接口回调**********************************/
    public interface GetGiftListListener{
        void hasGiftList(ArrayList<ModelGiftSet.ModelGift> modelGift);
        void hasNoGiftList();
    }

    public interface AlertGiftListListener{
        void giftAlert();
    }

    public interface GetInviteInfoListListener{//获取邀请好友的各种文字+邀请码
        void getInviteInfo(ModelGiftInvateInfo.Reinfo rein);
    }

    public interface DoInviteListener{
        void doInvite();
    }

    public interface DoInviteH5Listener{
        void doInvite_h5();
    }
}
