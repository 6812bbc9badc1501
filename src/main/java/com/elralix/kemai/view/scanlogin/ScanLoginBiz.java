/*
 * Holds the state of one scan-login screen and makes its server calls. init copies the bundle into
 * qrCode, isLogin and tokenId and picks the UI state. login then either asks for confirmation and
 * calls forceLogout, or calls qrCodeLogin with the scanned code. Both success paths update the
 * web-login token and the isWebPage flag in KMHelper config, notify IManagerClientBiz if one
 * exists, and return to HomeActivity. logCancel reports the cancellation and always closes the
 * screen.
 */
package com.elralix.kemai.view.scanlogin;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.QRLoginCancelModel;
import com.elralix.kemai.http.returnModel.QRCodeLoginModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.QRLoginSatusModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.home.IManagerClientBiz;

import j2w.team.core.J2WBiz;
import j2w.team.modules.log.L;

class ScanLoginBiz extends J2WBiz<IScanLoginActivity> implements IScanLoginBiz {

    private String qrCode;
    private boolean isLogin;//判断是否已经登录

    private String tokenId;  //获取登陆tokenId

    @Override
    public void init(Bundle bundle) {
        // A null bundle leaves qrCode and tokenId null and isLogin false, and sets no UI state.
        if (bundle != null) {
            isLogin = bundle.getBoolean(IS_WEB_LOGIN);
            qrCode = bundle.getString(QRCODE);
            tokenId = bundle.getString(TOKEN_ID);
            if(isLogin) {
                ui().setDeafultValue();  //显示logo"已登录"
            } else {
                ui().setLoginValue();    // 切换
            }
        }
    }

    @Override
    public void login() {
        if (isLogin) {
            // The logout path sends the token saved in config by an earlier qrCodeLogin, not the
            // tokenId from the bundle. Only the positive button acts, and any other choice does
            // nothing.
            display(DialogIDisplay.class).dialogOKorCancel(R.string.tip,
                    R.string.web_log_out_confirm, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    biz(IScanLoginBiz.class).forceLogout(KMHelper.config().webLoginToken);
                                    break;
                            }

                        }
                    });
        } else {
            biz(IScanLoginBiz.class).qrCodeLogin(qrCode);
        }

    }

    @Override
    public void qrCodeLogin(String qrcode) {
        display(DialogIDisplay.class).dialogLoading("正在登录...");
        QRCodeLoginModel qrCodeLoginModel = new QRCodeLoginModel();
        qrCodeLoginModel.qrcode = qrcode;
        QRCodeLoginModel model = http(UserHttp.class).qrcodeLogin(qrCodeLoginModel);
        // The loading dialog is closed as soon as the request returns, before the result is
        // checked, so both branches below run without it.
        display(DialogIDisplay.class).dialogCloseLoading();
        L.e(model.errmsg);

        // errcode 0 means success. Any other value only shows a retry toast and leaves config
        // unchanged.
        if (model.errcode == 0) {
            // The token stored here is the one login later reads from config for the logout path.
            // commit runs after both the token and the flag are set.
            KMHelper.config().saveWebLoginToken(model.reinfo.tokenId);
            KMHelper.config().isWebPage = true;
            KMHelper.config().commit();

            IManagerClientBiz managerClientBiz = biz(IManagerClientBiz.class);
            if (managerClientBiz != null) {
                managerClientBiz.updateWebLogin();
            }
            KMHelper.screenHelper().toInstanceOf(HomeActivity.class);
        } else {
            KMHelper.toast().show("登录失败,请重试");
        }

    }

    @Override
    public void forceLogout(String tokenvals) {
        display(DialogIDisplay.class).dialogLoading("正在退出...");
        QRLoginSatusModel qrLoginSatusModel = new QRLoginSatusModel();
        qrLoginSatusModel.tokenvals = tokenvals;
        BaseModel model = http(UserHttp.class).forceWebLogout(qrLoginSatusModel);
        display(DialogIDisplay.class).dialogCloseLoading();
        // On success the token is reset to an empty string and isWebPage to false, the reverse of
        // the qrCodeLogin success path.
        if (model.errcode == 0) {
            KMHelper.config().saveWebLoginToken("");
            KMHelper.config().isWebPage = false;
            KMHelper.config().commit();

            IManagerClientBiz managerClientBiz = biz(IManagerClientBiz.class);
            if (managerClientBiz != null) {
                managerClientBiz.updateWebLogin();
            }
            KMHelper.screenHelper().toInstanceOf(HomeActivity.class);
        } else {
            KMHelper.toast().show("退出失败,请重试");
        }
    }

    @Override
    public String getQrCode() {
        return qrCode;
    }

    @Override
    public String getTokenId(){
        return tokenId;
    }

    @Override
    public void logCancel() {
        display(DialogIDisplay.class).dialogLoading("正在取消...");
        QRLoginCancelModel qrLoginCancelModel = new QRLoginCancelModel();
        // The scanned qrCode is sent in the qrcode field.
        qrLoginCancelModel.qrcode = qrCode;
        // Any exception from the cancel request is discarded. finally closes the loading dialog
        // and the screen whether the request returned or threw.
        try{
            http(UserHttp.class).forceWebCancel(qrLoginCancelModel);
        } catch(Exception e){
        } finally {
            display(DialogIDisplay.class).dialogCloseLoading();
            ui().close();
        }

    }
}
