/*
 * Runs the settings screen: row taps arrive from the view binder and become dialogs, screen
 * launches or calls on ISettingBiz, which answers through getToggle, onGetBBSUrl, setNumber and
 * close. initData titles the toolbar, creates an IAccountBiz bound to this screen, shows the
 * configured mobile number and lets the biz set up the switch; onDestroy removes that IAccountBiz
 * again.
 */
package com.elralix.kemai.view.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.login.ChangeMobileAcitivity;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * Settings: contact-sync switch, account (mobile number, change it or the password), community,
 * feedback, about and logout.
 */
public class SettingActivity extends J2WActivity<ISettingBiz> implements ISettingActivity {

    Switch toggle;

    TextView accountInfo;

    private IAccountBiz accountBiz;

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(SettingActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_setting);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.setting);
        // This extra biz is created here and removed in onDestroy, so the two calls must stay
        // paired.
        accountBiz = J2WHelper.createBiz(IAccountBiz.class, this);
        setNumber(KMHelper.config().mobile);
        biz().initToggle();
    }

    @Override
    protected void onDestroy() {
        J2WHelper.removeBiz(IAccountBiz.class, accountBiz);
        super.onDestroy();
    }

    public void setNumber(final String number) {
        // Posting to the UI thread lets callers on other threads update the row; a null number
        // shows the label followed by two spaces only.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accountInfo.setText(getString(R.string.account_info) + "  " + (number == null ? "" : number));
            }
        });
    }

    public void onSwitch() {
        biz().changeToggle();
    }

    public void onBBSClick() {
        biz().getKeMaiBBS();
    }

    public void account_info() {
        String[] items = {getString(R.string.change_mobile_number), getString(R.string.modify_password)};
        KMHelper.display(DialogIDisplay.class).dialogSingleChoice(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is changing the mobile number; any other choice opens the password
                // change.
                if (which == 0) ChangeMobileAcitivity.intent();
                else ModifyPassActivity.intent();
            }
        });
    }

    public void feedback() {
        FeedbackActivity.intent(KMHelper.config().mobile);
    }

    public void about() {
        // The message is the app name followed by its version name, and the button has no action.
        KMHelper.display(DialogIDisplay.class).dialogOK(R.string.about_kemai, "客脉 " + AppUtils.getAppVersionName(), R.string.confirm, null);
    }

    public void logout() {
        biz().showLogoutWin();
    }

    @Override
    public Switch getToggle() {
        return toggle;
    }

    @Override
    public void onGetBBSUrl(String url) {
        // The URL from the biz opens in the in-app web view under the community title.
        WebViewActivityNew.intent(url, "客脉社区", IWebViewBizNew.INTENT_TYPE_KMSQ);
    }

    @Override
    public void close() {
        finish();
    }
}
