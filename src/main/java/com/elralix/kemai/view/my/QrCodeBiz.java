/*
 * Feeds QrCodeActivity: initData reads the user from the local user store and passes it to the
 * screen, getQrCode asks the server for the user's code and hands back its image URL, and the
 * scanner is opened in its friend-lookup mode.
 */
package com.elralix.kemai.view.my;

import com.elralix.kemai.common.threepart.zxing.activity.CaptureActivityZXing;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.QrCodePostModel;
import com.elralix.kemai.http.returnModel.QrCodeModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

class QrCodeBiz extends J2WBiz<IQrCodeActivity> implements IQrCodeBiz {

    @Override
    public void initData() {
        ui().setUserInfo(impl(IUserDB.class).getUser());
    }

    @Override
    public void getQrCode() {
        QrCodeModel model = http(UserHttp.class).getQrCode(new QrCodePostModel());
        // A reply with errcode 0 and a reinfo shows the code; any other reply shows errmsg as a
        // toast, and a null reply shows nothing.
        if (model != null && model.errcode == 0 && model.reinfo != null) {
            ui().setQrCodeImage(model.reinfo.qrCodeUrl);
        } else if (model != null) {
            J2WHelper.toast().show(model.errmsg);
        }
    }

    /**
     * 1 is CaptureActivityZXing's FROM_QRCODE: the scan looks up the friend behind the code.
     */
    @Override
    public void intentCaptureZXingActivity() {
        CaptureActivityZXing.intent(1);
    }
}
