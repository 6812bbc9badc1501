/*
 * Settings screen with a contact-sync switch kept in AppConfig, rows that open the account,
 * feedback and about screens, a forum link and a confirmed logout. The forum row asks the user
 * business layer for a URL, and getBBSUrl then opens it in a web view. The switch state maps onto
 * isContactSync the inverted way: 0 means on, 1 means off.
 */
package com.elralix.kemai.view.my;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class SettingFragment extends J2WFragment<AndroidIDisplay>
implements UserUI.OnGetBBSURLListener{
    private String bbsUrl = "";

    public static SettingFragment getInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }
    @BindView(R.id.kemai_bbs)
    RelativeLayout relativeLayout;

    @BindView(R.id.toggle)
    Switch toggle;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_setting);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.setting);
        // isContactSync 0 shows the switch as on, and any other value shows it as off.
        if (AppConfig.getInstance().isContactSync == 0) {
            toggle.setChecked(true);
        } else {
            toggle.setChecked(false);
        }
    }

    @OnClick(R.id.kemai_bbs)
    public void onBBSClick() {
        biz(UserIBiz.class).getKeMaiBBS();
    }

    @OnClick(R.id.toggle)
    public void onSwitch() {
        // By the time this runs the click has already flipped the switch, so its new state is
        // written back (checked gives 0, unchecked gives 1), and commit persists it.
        if (toggle.isChecked()) {
            toggle.setChecked(true);
            AppConfig.getInstance().isContactSync = 0;
            AppConfig.getInstance().commit();
        } else {
            toggle.setChecked(false);
            AppConfig.getInstance().isContactSync = 1;
            AppConfig.getInstance().commit();
        }
    }

    @OnClick(R.id.account_info)
    public void account_info(){display().commitHideAndBackStack(AccountFragment.getInstance());}
    @OnClick(R.id.feedback)
    public void feedback(){display().commitHideAndBackStack(FeedbackFragment.getInstance());}
    @OnClick(R.id.about)
    public void about(){display().commitHideAndBackStack(AboutFragment.getInstance());}
    @OnClick(R.id.logout)
    public void logout(){display().dialogOKorCancel(R.string.logout, R.string.logout_alert, R.string.logout_ok, R.string.cancel,new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch(which){
                case DialogInterface.BUTTON_POSITIVE:
                    biz(UserIBiz.class).logout();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
            }
        }
    });}

    @Override
    public void getBBSUrl(String url) {
        // Called with the URL after getKeMaiBBS finishes, and opens it in a web view under a fixed
        // title.
        display().commitHideAndBackStack(WebViewFragment.getInstance(url,"客脉社区"));
    }
}
