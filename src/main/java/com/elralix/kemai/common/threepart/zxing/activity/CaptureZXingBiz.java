/*
 * Holds the logic behind the QR scan screen and reports back through ui(). initBundle records
 * where scanning began. checkAddFriendQrcode asks the server about a user code and opens the
 * add-friend screen on success. verifyQRCode confirms a login code. Until initBundle runs with a
 * bundle, from stays 0, which equals FROM_WEB_LOGIN.
 */
package com.elralix.kemai.common.threepart.zxing.activity;

import android.os.Bundle;

import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.QrCodePostInfoModel;
import com.elralix.kemai.http.returnModel.QRCodeLoginModel;
import com.elralix.kemai.http.returnModel.QrCodeInfoModel;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;

import j2w.team.core.J2WBiz;

class CaptureZXingBiz extends J2WBiz<ICaptureActivityZXing> implements ICaptureZXingBiz {

    private int from;

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key gives -1, which changes no tips.
            from = bundle.getInt(ICaptureActivityZXing.FROM_KEY, -1);
            // 1 is FROM_QRCODE, the case where the screen shows its own scan tips.
            if (from == 1) {
                ui().setCaptureTips();
            }
        }
    }

    @Override
    public void checkAddFriendQrcode(String qrcode) {
        QrCodePostInfoModel model = new QrCodePostInfoModel();
        model.user_qrcode = qrcode;
        QrCodeInfoModel result = http(UserHttp.class).getQrCodeInfo(model);
        // A null response ends here with nothing shown. errcode 0 means success, and reinfo is
        // taken as the friend's user id.
        if (result != null) {
            if (result.errcode == 0) {
                FriendBaseInfo friendBaseInfo = new FriendBaseInfo();
                friendBaseInfo.setFromWhere(5);
                friendBaseInfo.setUserId(result.reinfo);
                CooperationAddFriendActivity.intent(friendBaseInfo);
            } else {
                ui().verifyQRCodeFailed(result.errmsg);
            }
        }
    }

    @Override
    public void verifyQRCode(String qrcode) {
        QRCodeLoginModel model = new QRCodeLoginModel();
        model.qrcode = qrcode;
        BaseModel result = http(UserHttp.class).verifyRQCode(model);
        if (result.errcode == 0) {
            // The scanned code itself, not a value from the server, is handed on as the token.
            ui().verifyQRCodeSuccess(qrcode);
        } else {
            ui().verifyQRCodeFailed(result.errmsg);
        }
    }

    @Override
    public int getKeyFrom() {
        return from;
    }
}
