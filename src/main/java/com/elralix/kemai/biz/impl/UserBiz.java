/*
 * Implements the user account business logic for the app: login, registration, SMS and image
 * codes, password and profile changes, logout, QR-code web login, feedback and avatar images. Most
 * network methods follow one pattern. They fill a post model and show a loading dialog through
 * display(). They call an http() interface that returns the response model directly, then close
 * the dialog. Finally they branch on errcode, where 0 means success, and report through a
 * ui(listener class) callback or a toast. Session data is kept in two places, the UserIDB table
 * and AppConfig, so login, register and logout must update both together.
 */
package com.elralix.kemai.biz.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.utils.CompressedUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.db.NoteIDB;
import com.elralix.kemai.db.UserIDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ChangeUserInfoEvent;
import com.elralix.kemai.http.SettingHttp;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.QRLoginSatusModel;
import com.elralix.kemai.model.ShortUrlModel;
import com.elralix.kemai.model.UserModel;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.post.ChangePasswordPostModel;
import com.elralix.kemai.model.post.ChangeRealName;
import com.elralix.kemai.model.post.CheckSMSCodePostModel;
import com.elralix.kemai.model.post.FindAccountPostModel;
import com.elralix.kemai.model.post.GetMobileCodePostModel;
import com.elralix.kemai.model.post.GetShortUrlModelPost;
import com.elralix.kemai.model.post.LoginBBSModel;
import com.elralix.kemai.model.post.LoginPostModel;
import com.elralix.kemai.model.post.MyCardInfoPostModel;
import com.elralix.kemai.model.post.QRCodeLoginModel;
import com.elralix.kemai.model.post.RegFindAccountPostModel;
import com.elralix.kemai.model.post.RegisterModel;
import com.elralix.kemai.model.post.ReplaceMobileNumPostModel;
import com.elralix.kemai.model.post.ResetPwdPostModel;
import com.elralix.kemai.model.post.SubmitTradePostModel;
import com.elralix.kemai.model.post.SubmitUserInfoModel;
import com.elralix.kemai.http.postBody.UserTickingPostModel;
import com.elralix.kemai.view.im.AVImClientManager;
import com.elralix.kemai.view.login.ProfilePart1Fragment;
import com.elralix.kemai.view.login.RegisterFragment;
import com.elralix.kemai.view.login.util.Utils;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.KMUser;

/**
 * 类描述：user 相关的业务在这里实现。
 */
public class UserBiz extends BaseBiz<AndroidIDisplay> implements UserIBiz{

    /**
     * Plain data holder whose type defaults to 1, with text content and a list of image strings.
     */
    public static class Moment {
        public int type = 1;
        public String content;
        public ArrayList<String> imgs;
    }

    /**
     * The validation calls are joined with &&, so they short-circuit: the password is checked only
     * if the account passes, and checkInfo runs only if both are non-empty. Nothing happens if any
     * check fails.
     */
    @Override
    public void Login(String account, String pwd, String imgCode) {
        if(Utils.checkIsNull(account,"手机号不能为空") &&
                Utils.checkIsNull(pwd,"密码不能为空") &&
                Utils.checkInfo(account, pwd)){
            LoginPostModel loginPostModel = new LoginPostModel();
            loginPostModel.account = account;
            loginPostModel.password = pwd;
            loginPostModel.imgCode = imgCode;
            
            // The dialog is opened before the request and closed right after it returns. No branch
            // below runs until the call has finished.
            display().dialogLoading(R.string.dialog_loading);

            UserModel userModel = http(UserHttp.class).login(loginPostModel);
            
            display().dialogCloseLoading();
            
            // Error codes 8, 2 and 99 go to the login-failed listener rather than a toast. Any
            // other non-zero code is logged, and the server errmsg is shown.
            if (userModel.errcode == 0 ) {
                // The user row is written locally before the AppConfig values, so both stores hold
                // the same profile before the screen changes.
                createImpl(UserIDB.class).saveUser(userModel.profile.user_core_tables);
                AppConfig.getInstance().saveUserMobile(userModel.profile.user_core_tables.user_mobile);
                AppConfig.getInstance().saveAvatar(userModel.profile.user_core_tables.user_portrail);
                AppConfig.getInstance().saveUserName(userModel.profile.user_core_tables.real_name);
                // The login flag is stored as true here. regFindAccount stores the same user id
                // with false.
                AppConfig.getInstance().saveUserLoginInfo(userModel.profile.user_core_tables.user_id,true);
                // The IM client logs in only after the session is saved, and the home screen opens
                // last.
                AVImClientManager.getInstance().login();
                display().intentHome();
            }else if(userModel.errcode == 8 || userModel.errcode == 2 || userModel.errcode == 99){
                ui(UserUI.OnLoginFailedListener.class).loginFaled();
            }else{
                L.e("error code is " + userModel.errcode);
                J2WHelper.toast().show(userModel.errmsg);
            }
        }
    }

    /**
     * Sends an SMS code to the account. If the response is null, the dialog still closes, but no
     * toast or listener call follows.
     */
    @Override
    public void getMobileCode(String account) {
        GetMobileCodePostModel getMobileCodePostModel = new GetMobileCodePostModel();
        getMobileCodePostModel.account = account;

        display().dialogLoading(R.string.dialog_send_code);
        BaseModel baseModel = http(UserHttp.class).getMobileCode(getMobileCodePostModel);
        display().dialogCloseLoading();
        if(baseModel != null) {
            if (baseModel.errcode == 0) {
                J2WHelper.toast().show("验证码已发送");
                ui(UserUI.GetMobileCode.class).getMobileCodeSucBack();
            } else {
                ui(UserUI.GetMobileCode.class).getMobileCodeFailed(baseModel.errmsg);
            }
        }
    }

    /**
     * Checks run in the order account, name, password, then checkInfo on account and password. On
     * success it saves the same profile fields as Login, then calls registerSuc instead of opening
     * home or logging into IM. A null response is ignored.
     */
    @Override
    public void register(String account, String pwd, String name) {
        if(Utils.checkIsNull(account,"手机号不能为空") &&
                Utils.checkIsNull(name,"昵称不能为空") &&
                Utils.checkIsNull(pwd,"密码不能为空") &&
                Utils.checkInfo(account, pwd)){
            RegisterModel registerModel = new RegisterModel();
            registerModel.mobile = account;
            registerModel.passwd = pwd;
            registerModel.name = name;

            display().dialogLoading(R.string.register_loading);

            UserModel model =  http(UserHttp.class).register(registerModel);

            display().dialogCloseLoading();

            if(model != null) {
                if (model.errcode == 0) {
                    createImpl(UserIDB.class).saveUser(model.profile.user_core_tables);
                    AppConfig.getInstance().saveUserLoginInfo(model.profile.user_core_tables.user_id, true);
                    AppConfig.getInstance().saveUserMobile(model.profile.user_core_tables.user_mobile);
                    AppConfig.getInstance().saveAvatar(model.profile.user_core_tables.user_portrail);
                    AppConfig.getInstance().saveUserName(model.profile.user_core_tables.real_name);
                    ui(UserUI.OnRegisterBack.class).registerSuc();
                } else {
                    ui(UserUI.OnRegisterBack.class).registerFailed();
                }
            }
        }
    }

    /**
     * Only the trade is required, so user_post and user_company may be empty or null when sent.
     */
    @Override
    public void submitUserInfo(String user_post, String user_company, String user_trade) {

        if(TextUtils.isEmpty(user_trade)){
            J2WHelper.toast().show("行业不能为空");
            return;
        }

        SubmitUserInfoModel model =  new SubmitUserInfoModel();
        model.user_post = user_post;
        model.user_company = user_company;
        model.user_trade = user_trade;

        display().dialogLoading(R.string.loading);

        BaseModel baseModel = http(UserHttp.class).submitUserInfo(model);

        display().dialogCloseLoading();
        if (baseModel != null) {
            if(baseModel.errcode == 0) {
                ui(UserUI.SubmitUserInfo.class).submitUserInfoSucBack();
            }else {
                ui(UserUI.SubmitUserInfo.class).submitUserInfoFailed();
            }
        }
    }

    /**
     * Code 5 has its own path: it toasts and clears the entered code through ClearCode, without
     * calling checkSmsCodeFailed. Other failures toast errmsg and call the failed callback.
     * Success passes the account back to the listener.
     */
    @Override
    public void checkSMSCode(String account, String code) {
        CheckSMSCodePostModel checkSMSCodePostModel = new CheckSMSCodePostModel();
        checkSMSCodePostModel.mobile = account;
        checkSMSCodePostModel.code = code;

        display().dialogLoading(R.string.loading);
        BaseModel baseModel = http(UserHttp.class).checkSMSCode(checkSMSCodePostModel);

        display().dialogCloseLoading();
        if(baseModel != null) {
            if (baseModel.errcode == 0) {
                ui(UserUI.CheckSmsCode.class).checkSmsCodeSucBack(account);
            } else if(baseModel.errcode == 5){
                J2WHelper.toast().show("验证码错误");
                ui(UserUI.ClearCode.class).clearCode();
            }else{
                J2WHelper.toast().show(baseModel.errmsg);
                ui(UserUI.CheckSmsCode.class).checkSmsCodeFailed();
            }

        }
    }

    /**
     * The password must pass checkIsNull and checkInfo together with the account. On success the
     * user is sent to the login screen. On failure only errmsg is toasted.
     */
    @Override
    public void resetPwd(String account, String pwd) {
         if(Utils.checkIsNull(pwd,"密码不能为空") &&
                Utils.checkInfo(account, pwd)) {
             ResetPwdPostModel resetPwdPostModel = new ResetPwdPostModel();
             resetPwdPostModel.mobile = account;
             resetPwdPostModel.passwd = pwd;
             display().dialogLoading(R.string.loading);

             BaseModel baseModel = http(UserHttp.class).resetPwd(resetPwdPostModel);

             display().dialogCloseLoading();

             if(baseModel != null) {
                 if (baseModel.errcode == 0) {
                     display().intentLogin();
                 } else {
                     J2WHelper.toast().show(baseModel.errmsg);
                 }
             }
         }
    }

    /**
     * Sync work and its dialog are stopped first. This way no pull or push sync keeps running
     * while the session values below are cleared and the local database is closed.
     */
    @Override
    public void logout() {
        display().intentCloseSyncDialog();
        display().stopPullSync();
        display().stopPushSync();

        // The login flag is reset with an empty user id. The friend update time, avatar, name and
        // cookie are also blanked, so the next login starts from empty values.
        AppConfig.getInstance().saveUserLoginInfo("", false);
        AppConfig.getInstance().saveNewFriendUpdateTime("");
        AppConfig.getInstance().saveAvatarUrl(true, "");
        AppConfig.getInstance().saveAvatar("");
        AppConfig.getInstance().saveUserName("");
        AppConfig.getInstance().saveCookie("");

        // The database is closed and the IM client logged out before the login screen opens. The
        // login screen is therefore always the last step.
        KemaiApplication.closeKemaiDB();
        AVImClientManager.getInstance().logout();

        
        display().intentLogin();
    }

    /**
     * Builds the image-code URL from the server base URL, the account and the current time in
     * milliseconds. For example, base "u", account "138" and time 123456 give
     * "u?account=138&code=123456". The time makes each request URL different.
     */
    @Override
    public void getCode(String account) {
        String url = http(UserHttp.class).getCodeUrl().url + "?account=" + account + "&code=" + System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        ui(UserUI.GetCodeBack.class).getCodeBack(uri);
    }

    /**
     * A null or empty client id returns every note record, and a non-empty one returns only that
     * client's records. Either list goes to the listener.
     */
    @Override
    public void getMoment(String mClientId) {
        List<AddNoteModel> addNoteModels;
        if (TextUtils.isEmpty(mClientId)) {
            addNoteModels =  createImpl(NoteIDB.class).getNoteRecord();
        } else {
            addNoteModels = createImpl(NoteIDB.class).getNoteRecord(mClientId);
        }
        ui(UserUI.OnComentListener.class).momentData(addNoteModels);
    }

    /**
     * Used during registration, so code 0 means the mobile is free and the flow continues through
     * checkMobileRegister. Code 7 means the number is already registered.
     */
    @Override
    public void findAccount(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            J2WHelper.toast().show("手机号不能为空");
            return;
        }
        FindAccountPostModel findAccountPostModel = new FindAccountPostModel();
        findAccountPostModel.mobile = mobile;
        display().dialogLoading(R.string.dialog_send_code);

        BaseModel baseModel = http(UserHttp.class).findAccount(findAccountPostModel);

        display().dialogCloseLoading();

        if (baseModel.errcode == 0) {
            ui(UserUI.OnCheckMobileIsRegister.class).checkMobileRegister();
        } else if (baseModel.errcode == 7) {
            J2WHelper.toast().show("该手机号已被注册");
        } else{
            J2WHelper.toast().show(baseModel.errmsg);
        }
    }

    /**
     * Calls the same findAccount endpoint as findAccount but reads the result the other way. Code
     * 7, meaning registered, lets the password reset continue. Any other code is treated as an
     * unregistered number and replaces the screen with a RegisterFragment prefilled with the
     * mobile.
     */
    @Override
    public void forgetPwdFindAccount(String mobile) {
        L.e("forgetPwdFindAccount");
        if (TextUtils.isEmpty(mobile)) {
            J2WHelper.toast().show("手机号不能为空");
            return;
        }
        FindAccountPostModel findAccountPostModel = new FindAccountPostModel();
        findAccountPostModel.mobile = mobile;

        display().dialogLoading(R.string.dialog_request_code);

        BaseModel baseModel = http(UserHttp.class).findAccount(findAccountPostModel);

        display().dialogCloseLoading();

        if(baseModel.errcode == 7){
             ui(UserUI.MobileRegisteredBack.class).mobileRegistered();
        } else {
            J2WHelper.toast().show("该手机号还没有注册");
            display().commitReplace(RegisterFragment.getInstance(mobile));
        }
    }

    /**
     * Verifies the mobile and SMS code for registration. On success it stores the user id with the
     * login flag false, stops the countdown and saves the user row. It then reports the analytics
     * event and opens ProfilePart1Fragment for the same mobile. On failure it toasts errmsg and
     * clears the typed code.
     */
    @Override
    public void regFindAccount(String mobile, String code) {
        RegFindAccountPostModel regFindAccountPostModel = new RegFindAccountPostModel();
        regFindAccountPostModel.mobile = mobile;
        regFindAccountPostModel.code = code;

        display().dialogLoading(R.string.loading);

        UserModel userModel = http(UserHttp.class).regFindAccount(regFindAccountPostModel);

        display().dialogCloseLoading();

        if (userModel.errcode == 0) {
            AppConfig.getInstance().saveUserLoginInfo(userModel.profile.user_core_tables.user_id,false);
            //取消倒计时
            ui(UserUI.CancelCountDownTimer.class).cancelCountDownTimer();
            // 保存个人主体信息
            createImpl(UserIDB.class).saveUser(userModel.profile.user_core_tables);
            // The analytics event fires only after the user is saved locally.
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_COMPLETE_VERIFYCODE);
            display().commitHideAndBackStack(ProfilePart1Fragment.getInstance(mobile));
        } else {
            J2WHelper.toast().show(userModel.errmsg);
            ui(UserUI.ClearCode.class).clearCode();
        }
    }

    /**
     * Reads the stored user from the local database only and makes no network call.
     */
    @Override
    public void getUserInfo() {
        KMUser user = createImpl(UserIDB.class).getUser();
        ui(UserUI.OnGetUserInfoListener.class).getUserInfoBack(user);
    }

    /**
     * Runs without a loading dialog. A failed or null response is dropped silently, and a null
     * reinfo is passed on as an empty string.
     */
    @Override
    public void getKeMaiBBS() {
        MyCardInfoPostModel emptyBody = new MyCardInfoPostModel();
        LoginBBSModel loginBBSModel = http(UserHttp.class).getBBSUrl(emptyBody);
        if (loginBBSModel != null && loginBBSModel.errcode == 0) {
            String reinfo = loginBBSModel.reinfo == null ? "" : loginBBSModel.reinfo;
            ui(UserUI.OnGetBBSURLListener.class).getBBSUrl(reinfo);
        }
    }

    /**
     * Nicknames longer than 15 characters are rejected before any request. For example, 15
     * characters are sent, but 16 only show the toast.
     */
    @Override
    public void saveNickNam(String nickname) {
        if(Utils.checkIsNull(nickname,"昵称不能为空")) {
            if(nickname.length() > 15){
                J2WHelper.toast().show("昵称不能超过15位");
                return;
            }
            ChangeRealName changeRealName = new ChangeRealName();
            changeRealName.real_name = nickname;

            display().dialogLoading(R.string.dialog_changeNickName);

            BaseModel baseModel = http(UserHttp.class).changeRealName(changeRealName);

            display().dialogCloseLoading();

            // On success the new name goes to the user table, AppConfig and a ChangeUserInfoEvent
            // for other screens, and the page is popped. The local copies change only after the
            // server accepts.
            if (baseModel.errcode == 0)  {
                J2WHelper.toast().show("修改成功!");
                saveName2DB(nickname);
                AppConfig.getInstance().saveUserName(nickname);
                J2WHelper.eventPost(new ChangeUserInfoEvent());
                display().popBackStack();
            } else {
                J2WHelper.toast().show("修改失败!");
            }
        }

    }

    /**
     * Unlike most methods here, this one shows no loading dialog. On success the trade is saved to
     * the database and also passed to the listener so the screen can show it. A null response
     * causes no callback.
     */
    @Override
    public void saveTrade(String trade) {
        if(Utils.checkIsNull(trade,"行业不能为空")) {
            SubmitTradePostModel submitTradePostModel = new SubmitTradePostModel();
            submitTradePostModel.user_trade = trade;

            BaseModel baseModel = http(UserHttp.class).submitTrade(submitTradePostModel);

            if (baseModel != null) {
                if (baseModel.errcode == 0)  {
                    J2WHelper.toast().show("修改成功!");
                    saveTrade2DB(trade);
                    ui(UserUI.UpdateTrade.class).updateTradeSuc(trade);
                } else {
                    J2WHelper.toast().show("修改失败!");
                    ui(UserUI.UpdateTrade.class).updateTradeFailed();
                }
            }
        }
    }

    /**
     * The phone number in the local user row is updated only after the server accepts the change.
     * Failures pass the server errmsg to the listener.
     */
    @Override
    public void replaceMobile(String mobile, String code) {
        ReplaceMobileNumPostModel replaceMobileNumPostModel = new ReplaceMobileNumPostModel();
        replaceMobileNumPostModel.mobile = mobile;
        replaceMobileNumPostModel.code = code;

        display().dialogLoading(R.string.change_mobile);

        BaseModel baseModel = http(UserHttp.class).replaceMobileNum(replaceMobileNumPostModel);

        display().dialogCloseLoading();

        if (baseModel != null) {
            if (baseModel.errcode == 0)  {
                createImpl(UserIDB.class).updatePhoneNumber(mobile);
                ui(UserUI.ReplaceMobileBack.class).replaceMobileSuc();
            }else {
                ui(UserUI.ReplaceMobileBack.class).replaceMobileFailed(baseModel.errmsg);
            }
        }
    }

    /**
     * Both passwords must be non-empty, but only the new one is length-checked. The range is 6 to
     * 18 inclusive: 5 is rejected, 6 and 18 pass, and 19 is rejected.
     */
    @Override
    public void changePwd(String oldPwd, String newPwd) {
        if(TextUtils.isEmpty(oldPwd)){
            J2WHelper.toast().show("密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(newPwd)){
            J2WHelper.toast().show("密码不能为空");
            return;
        }
        if(newPwd.length() < 6 || newPwd.length() > 18){
            J2WHelper.toast().show("密码6到18位");
            return;
        }
        ChangePasswordPostModel changePasswordPostModel = new ChangePasswordPostModel();
        changePasswordPostModel.passwd = oldPwd;
        changePasswordPostModel.newpasswd = newPwd;
        display().dialogLoading(R.string.modify_password);
        BaseModel baseModel = http(UserHttp.class).changePassword(changePasswordPostModel);
        display().dialogCloseLoading();
        if(baseModel != null){
            if(baseModel.errcode == 0){
                J2WHelper.toast().show("修改成功!");
                display().popBackStack();
            }else{
                // The server message is logged only, and the user sees a generic failure toast.
                L.e(baseModel.errmsg);
                J2WHelper.toast().show("修改失败!");
            }
        }
    }

    /**
     * Feedback goes through SettingHttp, not UserHttp. The listener is told only on success.
     */
    @Override
    public void feedback(String content) {
        if(TextUtils.isEmpty(content)){
            J2WHelper.toast().show("反馈信息不能为空");
            return;
        }

        UserTickingPostModel userTickingPostModel = new UserTickingPostModel();
        userTickingPostModel.content = content;

        display().dialogLoading(R.string.loading);

        BaseModel baseModel = http(SettingHttp.class).userTicking(userTickingPostModel);

        display().dialogCloseLoading();

        if (baseModel != null) {
            if (baseModel.errcode == 0) {
                J2WHelper.toast().show("反馈信息提交成功");
                ui(UserUI.FeedBackBack.class).feedbackBack();
            }else{
                J2WHelper.toast().show("反馈信息提交失败");
            }
        }
    }

    /**
     * Writes the trade to the local user row with no server call. saveTrade uses it after a
     * successful request.
     */
    @Override
    public void saveTrade2DB(String trade) {
        createImpl(UserIDB.class).saveUserTrade(trade);
    }


    /**
     * Decodes the raw bytes into a bitmap and writes it to a PNG file named by a random UUID. The
     * file goes to the header-change listener.
     */
    @Override
    public void preparedPhone(byte[] bis) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        File imageFile = ImageUtils.bitmapToFile(bitmap, UUID.randomUUID() + ".png");
        // The bitmap is recycled only after the file has been written, and the null check covers
        // bytes that failed to decode. Callers get the file, never the bitmap.
        if (bitmap != null)
            bitmap.recycle();
        ui(UserUI.OnChangeHeaderListener.class).onPhotoPrepared(imageFile);

    }

    /**
     * Rejects an empty name with a toast, otherwise writes it to the local user row only.
     */
    @Override
    public void saveName2DB(String nickname) {
        if(TextUtils.isEmpty(nickname)){
            J2WHelper.toast().show("用户名不能为空");
            return;
        }
        createImpl(UserIDB.class).saveRealname(nickname);
    }

    /**
     * Downloads the image fully into memory through 1024-byte buffers, decodes it and hands the
     * bitmap to the listener. Any exception skips the listener call and only prints the stack
     * trace.
     */
    @Override
    public void getBitmap(String url) {
        L.e("getBitmap url is "+ url);
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = new BufferedInputStream(new URL(
                    url).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
            ImageUtils.copy(in, out);
            // The buffered stream can hold up to 1024 bytes that have not reached dataStream.
            // Flushing before toByteArray makes the array hold the whole image.
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            ui(UserUI.OnGetBitmapListener.class).getBitmapBack(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed in finally on both success and failure. A close error is
            // printed, not thrown.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Passes the image URI straight to the listener without reading it.
     */
    @Override
    public void getHeaderImage(Uri imgUri) {
        ui(UserUI.OnGetHeaderListener.class).getHeaderBack(imgUri);
    }

    /**
     * Runs without a dialog. On success the same qrcode string is returned to the listener, and on
     * failure the server errmsg is.
     */
    @Override
    public void verifyQRCode(String qrcode) {
        QRCodeLoginModel model = new QRCodeLoginModel();
        model.qrcode = qrcode;
        BaseModel baseModel =  http(UserHttp.class).verifyRQCode(model);
        if (baseModel.errcode == 0) {
            ui(UserUI.OnQRCodeVerifyListener.class).verifyQRCodeSuccess(qrcode);
        } else {
            ui(UserUI.OnQRCodeVerifyListener.class).verifyQRCodeFailed(baseModel.errmsg);
        }
    }

    /**
     * On success the listener gets the tokenId from the response reinfo. On failure it gets no
     * detail.
     */
    @Override
    public void qrCodeLogin(String qrcode) {
        QRCodeLoginModel model = new QRCodeLoginModel();
        model.qrcode = qrcode;
        QRCodeLoginModel baseModel = http(UserHttp.class).qrcodeLogin(model);
        if (baseModel.errcode == 0) {
            ui(UserUI.OnQRCodeLoginListener.class).qrCodeLoginSuccess(baseModel.reinfo.tokenId);
        } else {
            ui(UserUI.OnQRCodeLoginListener.class).qrCodeLoginFailed();
        }

    }

    /**
     * Code 0 is reported as online and 1 as offline. Any other code produces no callback.
     */
    @Override
    public void checkWebStatus(String tokenvals) {
        QRLoginSatusModel model = new QRLoginSatusModel();
        model.tokenvals = tokenvals;
        BaseModel baseModel = http(UserHttp.class).checkWebLoginStatus(model);

        if (baseModel.errcode == 0) {
            //在线
            ui(UserUI.OnCheckWebLoginStatusListener.class).onLine();
        } else if (baseModel.errcode == 1) {
            //不在线
            ui(UserUI.OnCheckWebLoginStatusListener.class).offLine();
        }
    }

    /**
     * Sends the token values to end the web session, then reports success or failure by errcode.
     */
    @Override
    public void forceLogout(String tokenvals) {
        QRLoginSatusModel model = new QRLoginSatusModel();
        model.tokenvals = tokenvals;
        BaseModel baseModel =  http(UserHttp.class).forceWebLogout(model);
        if (baseModel.errcode == 0) {
            ui(UserUI.OnForceLogoutListener.class).logOutSuccess();
        } else {
            ui(UserUI.OnForceLogoutListener.class).logOutfailed();
        }

    }

    /**
     * Only issues the request. No listener is called here.
     */
    @Override
    public void getUserOrcode() {
        http(UserHttp.class).getUserOrcode();
    }

    /**
     * Saves the bitmap under a millisecond-timestamp PNG name, then recycles it, so the caller
     * must not use the bitmap afterwards. It then locates the saved file and writes a compressed
     * copy. The compressed file's absolute path is what reaches the listener.
     */
    @Override
    public void saveBitmapToSdCard(Bitmap bitmap) {
        //保存到sd卡
        String name = System.currentTimeMillis() + ".png";
        File imageFile = ImageUtils.save2Kemai(bitmap, name);
        if (bitmap != null)
            bitmap.recycle();
        File mFile = ImageUtils.findKemaiFileFromAbsolute(imageFile.getPath());
        File compressedFile = CompressedUtils.saveBitmapFile(mFile.getPath(), true);
        String url = compressedFile.getAbsolutePath();
        L.e("local url is "+ url);
        ui(UserUI.SaveBitmapToLocalback.class).saveBitmapToLocalBack(url);
    }

    /**
     * The response model is passed to the listener as is, with no errcode or null check, so the
     * listener sees failures directly.
     */
    @Override
    public void getShortUrl(String url) {
        GetShortUrlModelPost getShortUrlModelPost = new GetShortUrlModelPost();
        getShortUrlModelPost.url = url;
        ShortUrlModel model = http(UserHttp.class).getShortUrl(getShortUrlModelPost);
        ui(UserUI.OnGetShortUrlListener.class).onGetShortUrl(model);
    }
}
