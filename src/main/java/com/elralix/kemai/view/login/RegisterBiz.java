/*
 * Carries out registration on top of ForgetPwdBiz. confirm shows a loading dialog and fetches the
 * API host, storing its api_url, before registering. It then sets the session cookie, loads
 * config, caches the number, marks the user registered, navigates home and saves login state.
 */
package com.elralix.kemai.view.login;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.AppCommonHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.http.returnModel.ModelJavaConfigBean;
import com.elralix.kemai.http.returnModel.ModelReinfoBean;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.staticProxy.KMStatistics;
import com.elralix.kemai.view.IHomeBiz;
import com.elralix.kemai.view.login.model.LoginNumberModel;

import j2w.team.J2WHelper;

/**
 * 注册
 */
class RegisterBiz extends ForgetPwdBiz<IRegisterActivity> implements IRegisterBiz{

    @Override
    protected int getType() {
        // Returns 1 for the parent ForgetPwdBiz to use.
        return 1;
    }

    //	注册
    @Override
    public void confirm(String mobile,String captcha,String password) {
        // confirm does no input validation of its own. Each failure below shows a toast, closes
        // this dialog and returns.
        display(DialogIDisplay.class).dialogLoading(R.string.register_loading);
        AppCommonHttp commonHttp = http(AppCommonHttp.class);
        ModelJavaConfigBean modelReinfoBean_host = commonHttp.getGiftApi(new BaseModel());
        // On this failure the loading dialog is closed.
        if(modelReinfoBean_host.errcode != 0){
            J2WHelper.toast().show(modelReinfoBean_host.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }
        KMHelper.config().apiUrl = modelReinfoBean_host.reinfo.api_url;
        RegisterModel registerModel = new RegisterModel();
        registerModel.account = mobile;
        registerModel.password = password;
        registerModel.captcha = captcha;
        UserModel userModelResult = http(UserHttp.class).register(registerModel);
        if(userModelResult.errcode != 0){
            KMHelper.toast().show(userModelResult.errmsg);
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }
        String session = userModelResult.reinfo.session;
        KMHelper.config().cookie = "tokenvals=" + session;
        ModelReinfoBean modelReinfoBean = commonHttp.getConfig(new BaseModel());
        if(modelReinfoBean.errcode != 0){
            J2WHelper.toast().show(modelReinfoBean.errmsg);
            // Cookie cleared when config fails so no half-logged-in state stays; the dialog is
            // closed here.
            KMHelper.config().cookie = "";
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }else{
            KMHelper.config().saveConfig(modelReinfoBean.reinfo);
            LoginNumberModel loginNumberModel = new LoginNumberModel();
            loginNumberModel.number = mobile;
            KMHelper.fileCacheManage().writeObjectFile("CACHE_FILE_NUMBER", loginNumberModel);
            // The isRegister flag is committed before navigation starts.
            KMHelper.config().isRegister = true;
            KMHelper.config().commit();
            // Opens the landing screen, then selects home tab index 1.
            KMHelper.screenHelper().toLanding();
            biz(IHomeBiz.class).selectTab(1);
            KMHelper.common(ICommon.class).loginSaveState(userModelResult.reinfo.profile);
            // Called last, only after full success. Its body is empty, so any effect comes from
            // its @KMStatistics annotation.
            actoinCompletePwd();
        }
    }

    @KMStatistics(R.string.action_register_completePwd)
    public void actoinCompletePwd(){
    }

}
