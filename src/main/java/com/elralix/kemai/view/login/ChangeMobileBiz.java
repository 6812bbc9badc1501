/*
 * Business logic for changing the mobile number, built on the forgot-password biz. check validates
 * the inputs locally and shows a toast for the first problem it finds. confirm shows a loading
 * dialog and posts the number and code through UserHttp. On a zero errcode, confirm stores the new
 * number everywhere it is kept and then closes the screen.
 */
package com.elralix.kemai.view.login;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ReplaceMobileNumPostModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.login.model.LoginNumberModel;
import com.elralix.kemai.view.my.IAccountBiz;

import j2w.team.J2WHelper;

class ChangeMobileBiz extends ForgetPwdBiz<IChangeMobileAcitivity> implements IChangeMobileBiz {

    @Override
    protected int getType() {
        return 3;
    }

    @Override
    public boolean check(String account, String yzm) {
        if (StringUtils.isBlank(account)) {
            KMHelper.toast().show("\u8bf7\u586b\u5199\u624b\u673a\u53f7\uff01");
            return false;
        } else if (account.length() != 11) {
            KMHelper.toast().show("\u60a8\u7684\u53f7\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
            return false;
        } else if (StringUtils.isBlank(yzm)) {
            KMHelper.toast().show("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801\uff01");
            return false;
        } else if (yzm.length() < 4) {
            KMHelper.toast().show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801\uff01");
            return false;
        }
        return true;
    }

    @Override
    public void confirm(final String account, final String yzm) {
        display(DialogIDisplay.class).dialogLoading(R.string.change_mobile);
        ReplaceMobileNumPostModel postModel = new ReplaceMobileNumPostModel();
        postModel.account = account;
        postModel.captcha = yzm;
        // The result is returned directly by replaceMobileNum and its errcode is checked straight
        // away.
        BaseModel model = http(UserHttp.class).replaceMobileNum(postModel);
        // A non-zero errcode shows the server's errmsg and closes the loading dialog, leaving the
        // screen open for another try.
        if (model.errcode != 0) {
            J2WHelper.toast().show(model.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
        } else {
            // On success the number is updated in config (committed), in the account biz, in
            // the user DB and in the login screen's number, in that order, before the screen closes.
            KMHelper.config().mobile = account;
            KMHelper.config().commit();
            biz(IAccountBiz.class).setNumber(account);
            impl(IUserDB.class).updatePhoneNumber(account);
            LoginNumberModel loginNumberModel = new LoginNumberModel();
            loginNumberModel.number = account;
            KMHelper.fileCacheManage().writeObjectFile(ILoginBiz.CACHE_FILE_NUMBER, loginNumberModel);
            J2WHelper.toast().show("\u4fee\u6539\u6210\u529f");
            ui().close();

        }
    }
}
