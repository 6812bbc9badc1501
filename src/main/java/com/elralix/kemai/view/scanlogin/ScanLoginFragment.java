/*
 * Screen for confirming a web sign-in after a QR scan, built in one of two modes by the
 * getInstance overloads. Given a qrcode string it offers a web login; given a flag and a tokenId
 * it offers to sign that web session out. initData turns the flag into isLogin, which then decides
 * what the button does and how back is handled. Results come back through the UserUI callbacks: on
 * success the web token in AppConfig is stored or cleared, WebLoginEvent or WebForceLogoutEvent is
 * posted, and the activity goes back; on failure a toast is shown.
 */
package com.elralix.kemai.view.scanlogin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.threepart.qrcode.QRCodeScanFragment;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.scanlogin.event.WebForceLogoutEvent;
import com.elralix.kemai.view.scanlogin.event.WebLoginEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class ScanLoginFragment extends J2WFragment<AndroidIDisplay> implements UserUI.OnQRCodeLoginListener, UserUI.OnForceLogoutListener{

    private static final String QRCODE = "qrcode";
    private static final String IS_WEB_LOGIN = "is_web_login";
    private static final String TOKEN_ID = "tokenId";
    @BindView(R.id.login_tip)
    TextView loginTip;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Login mode: only the qrcode is stored, so IS_WEB_LOGIN is absent and reads back as false in
     * initData.
     */
    public static Fragment getInstance(String qrcode) {
        Fragment fragment = new ScanLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QRCODE, qrcode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Logout mode when islogin is true; tokenId is the session that forceLogout will end.
     */
    public static Fragment getInstance(boolean islogin, String tokenId) {
        Fragment fragment = new ScanLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_WEB_LOGIN, islogin);
        bundle.putString(TOKEN_ID, tokenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True only for a fragment built by the flag overload with true; it selects between the logout
     * and login behaviour of the button and back key.
     */
    boolean isLogin;

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_scan_login);
        j2WBuilder.tintColor(getResources().getColor(R.color.white));
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle save) {
        toolbar().setTitle(R.string.close);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean returns false when the key is missing, so a fragment built from a qrcode
            // stays in login mode.
            isLogin = bundle.getBoolean(IS_WEB_LOGIN);
            if (isLogin) {
                KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_PLUS_SCAN_QR_WEB_LOGIN);
                loginTip.setText(R.string.web_is_login);
                tvLogin.setText(R.string.login_out_web);
            }
        }
    }

    @OnClick(R.id.tv_login)
    public void onClick(View view) {
        if (isLogin) {
            showLogoutConfirm();
        } else {
            // Sends the scanned code; the outcome arrives in qrCodeLoginSuccess or
            // qrCodeLoginFailed.
            biz(UserIBiz.class).qrCodeLogin(getArguments().getString(QRCODE));
        }
    }

    private void showLogoutConfirm() {
        display().dialogOKorCancel(R.string.tip, R.string.web_log_out_confirm, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Reads the tokenId that the flag overload stored; the result arrives in
                        // logOutSuccess or logOutfailed.
                        biz(UserIBiz.class).forceLogout(getArguments().getString(TOKEN_ID));
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void qrCodeLoginSuccess(String tokenId) {
        // Keeps the token returned by the login so that later code can end this web session.
        AppConfig.getInstance().saveWebLoginToken(tokenId);
        J2WHelper.eventPost(new WebLoginEvent());
        // Events are posted before leaving so listeners see the new state even though this screen
        // closes.
        activity().onBackPressed();
    }

    @Override
    public void qrCodeLoginFailed() {
        J2WHelper.toast().show("登录失败,请重试");
    }

    @Override
    public boolean onKeyBack() {
        if (isLogin) {
            activity().onBackPressed();
        } else {
            // In login mode, back returns to the scanner so the user can scan again; returning
            // true consumes the key in both modes.
            display().commitReplace(QRCodeScanFragment.getInstance());
        }
        return true;
    }

    @Override
    public void logOutSuccess() {
        // An empty string replaces the stored token, marking no web session.
        AppConfig.getInstance().saveWebLoginToken("");
        J2WHelper.eventPost(new WebForceLogoutEvent());
        activity().onBackPressed();
    }

    @Override
    public void logOutfailed() {
        J2WHelper.toast().show("退出失败,请重试");
    }
}
