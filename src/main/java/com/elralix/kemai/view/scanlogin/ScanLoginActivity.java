/*
 * Screen for confirming or ending a web login after a QR scan. Which intent overload started it
 * decides the mode. initData passes the bundle to ScanLoginBiz, which calls back setLoginValue or
 * setDeafultValue to set up the views, and later calls close. The buttons and the back key only
 * forward to the biz, which makes the server calls and dismisses the screen.
 */
package com.elralix.kemai.view.scanlogin;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class ScanLoginActivity extends J2WActivity<IScanLoginBiz> implements IScanLoginActivity{

    @BindView(R.id.login_tip)
    TextView loginTip;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_qx)
    TextView tvCancel;
    @BindView(R.id.iv_computer)
    ImageView ivComputer;
    @BindView(R.id.iv_computer_already)
    ImageView ivComputerAlready;

    /**
     * Only the QR code goes into the bundle. IS_WEB_LOGIN is missing, so init reads it as false
     * and shows the confirm-login state.
     */
    public static void intent(String qrcode){
        Bundle bundle = new Bundle();
        bundle.putString(IScanLoginBiz.QRCODE,qrcode);
        KMHelper.display(AndroidIDisplay.class).intent(ScanLoginActivity.class,bundle);
    }

    /**
     * With islogin true, init switches the screen to the already-logged-in state, where the main
     * button logs the web session out.
     */
    public static void intent(boolean islogin,String tokenId){
        Bundle bundle = new Bundle();
        bundle.putBoolean(IScanLoginBiz.IS_WEB_LOGIN,islogin);
        bundle.putString(IScanLoginBiz.TOKEN_ID,tokenId);
        KMHelper.display(AndroidIDisplay.class).intent(ScanLoginActivity.class,bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_scan_login);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().init(bundle);
    }

    /**
     * 扫描二维码登陆一面  登陆方回调
     */
    @OnClick(R.id.tv_login)
    public void onClick() {
            biz().login();          //确认登录操作
    }

    /**
     * 扫描二维码登陆一面  取消操作
     */
    @OnClick(R.id.tv_qx)
    public void logCancel(){
        biz().logCancel();
    }

    @Override
    public boolean onKeyBack() {
        // The back key takes the same path as the cancel button. The screen is closed from the
        // biz's logCancel, not here.
        biz().logCancel();
        return true;
    }

    @Override
    public void close() {
        finish();
    }

    @Override  //扫描他人登陆一面
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setLoginValue() {
        ivComputer.setVisibility(View.VISIBLE);
        ivComputerAlready.setVisibility(View.GONE);
    }

    @Override  //改为“本人的登陆一面”
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setDeafultValue() {
        loginTip.setText(R.string.web_is_login); //当前已在网页端登录
        tvLogin.setText(R.string.login_out_web); //退出网页登录
        // With the cancel button hidden, the back key is the only way to cancel in this state.
        tvCancel.setVisibility(View.GONE);
        ivComputer.setVisibility(View.GONE);
        ivComputerAlready.setVisibility(View.VISIBLE);

    }
}
