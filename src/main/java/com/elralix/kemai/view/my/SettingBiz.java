/*
 * Runs the settings screen's logic on behalf of an ISettingActivity view. It keeps a contact-sync
 * toggle in step with a stored config flag, where 0 means checked and 1 means unchecked. It
 * fetches a forum URL over HTTP and hands it to the view. It shows a logout confirmation whose OK
 * button opens a loading dialog before running the shared logout.
 */
package com.elralix.kemai.view.my;

import android.content.DialogInterface;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.http.returnModel.LoginBBSModel;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.core.J2WBiz;

class SettingBiz extends J2WBiz<ISettingActivity> implements ISettingBiz {

    @Override
    public void initToggle() {
        // Only a stored value of exactly 0 shows as checked; 1 or any other value shows as
        // unchecked.
        if(KMHelper.config().isContactSync == 0) ui().getToggle().setChecked(true);
        else ui().getToggle().setChecked(false);
    }

    @Override
    public void getKeMaiBBS() {
        MyCardInfoPostModel postModel = new MyCardInfoPostModel();
        LoginBBSModel loginBBSModel = http(UserHttp.class).getBBSUrl(postModel);
        // The view callback fires only for a non-null reply with errcode 0; on a failed or null
        // reply the UI gets nothing.
        if(loginBBSModel != null && loginBBSModel.errcode == 0){
            // A null reinfo is turned into an empty string, so onGetBBSUrl never receives null.
            String urlBBS = loginBBSModel.reinfo == null ? "" : loginBBSModel.reinfo;
            ui().onGetBBSUrl(urlBBS);
        }
    }

    @Override
    public void changeToggle() {
        // The toggle has already flipped when this runs, so its new state is written back as 0
        // (on) or 1 (off). The commit persists it, so initToggle shows the same state on the next
        // visit.
        if (ui().getToggle().isChecked() ) {
                ui().getToggle().setChecked(true);
                KMHelper.config().isContactSync = 0;
                KMHelper.config().commit();
        }else {
            ui().getToggle().setChecked(false);
            KMHelper.config().isContactSync = 1;
            KMHelper.config().commit();
        }
    }

    @Override
    public void showLogoutWin() {
        display(DialogIDisplay.class).dialogOKorCancel(R.string.logout, R.string.logout_alert, R.string.logout_ok, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // -1 and -2 are Android's DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE,
                    // so any other button value does nothing.
                    case -1://退出
                        display(DialogIDisplay.class).dialogLoading("正在退出...");
                        // The logout goes through the biz lookup rather than a direct
                        // this.logout() call.
                        biz(ISettingBiz.class).logout();
                        break;
                    case -2:
                        dialog.cancel();
                        break;
                }
            }
        });
    }

    @Override
    public void logout() {
        KMHelper.common(ICommon.class).logout();
    }
}
