/*
 * Backs one single-field edit screen that is reused for several profile values, selected by the
 * integer type in the launch extras. initData records the type and the earlier values, then fills
 * in the title, hint and text. checkContent and changeData decide whether anything changed, and
 * setData then either saves through this biz's own methods or forwards an UpdateUserInfoModel to
 * the profile biz. The save methods write to the local user database and notify other screens
 * through a ChangeUserInfoEvent, or through the cooperation biz when it resolves. They then close
 * the screen with ui().exit().
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.ChangeUserInfoEvent;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.postBody.ChangeRealName;
import com.elralix.kemai.http.postBody.SubmitUserInfoModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.cooperation.ICooperationThirdStepBiz;
import com.elralix.kemai.view.login.util.Utils;
import com.elralix.kemai.view.my.model.UpdateUserInfoModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

class NickNameBiz extends J2WBiz<INickNameActivity> implements INickNameBiz {
    /**
     * Set once from the extras in initData. The activity's text watcher reads it back through
     * getFromType to choose a length limit.
     */
    public int mType;
    /**
     * The earlier value for most types, used both to prefill the field and to detect an unchanged
     * submission.
     */
    private String mOldContent;
    // 公司
    private String company;
    // 职位
    private String position;

    @Override
    public void initData(Bundle extras) {
        // Without extras the screen cannot tell what it is editing, so it shows an error and pops
        // back instead of rendering.
        if (extras == null) {
            J2WHelper.toast().show("参数错误");
            display(AndroidIDisplay.class).popBackStack();
        } else {
            // Bundle.getInt returns 0 and getString returns null for a missing key. A launch that
            // sends only company and position therefore leaves mOldContent null, and one that
            // sends content leaves company and position null.
            mType = extras.getInt("type");
            mOldContent = extras.getString("content");
            company = extras.getString("company");
            position = extras.getString("position");
            if (mType == TYPE_NICKNAME) {
                ui().setTitle(R.string.nickname);
                if (StringUtils.isNotBlank(mOldContent)) {
                    ui().setContentText(mOldContent.trim());
                }
            } else if (mType == TYPE_TRUENAME) {
                ui().setTitle(R.string.truename);
                if (StringUtils.isNotBlank(mOldContent)) {
                    ui().setContentText(mOldContent.trim());
                }
            } else if (mType == TYPE_TITLE) {
                ui().setTitle(R.string.add_customer_job);
                if (StringUtils.isNotBlank(mOldContent)) {
                    ui().setContentText(mOldContent.trim());
                }
            } else if (mType == TYPE_COMPANY) {
                // Only this branch and the post branch read the company and position extras. Like
                // the cooperation company, they are not trimmed, unlike the other branches.
                ui().setTitle(R.string.add_customer_company);
                if (StringUtils.isNotBlank(company)) {
                    ui().setContentText(company);
                }
            } else if (mType == TYPE_COMPANY_COOPERATION) {
                ui().setTitle(R.string.add_customer_company);
                if (StringUtils.isNotBlank(mOldContent)) {
                    ui().setContentText(mOldContent);
                }
            } else if (mType == TYPE_POST) {
                ui().setTitle(R.string.job_title);
                if (StringUtils.isNotBlank(position)) {
                    ui().setContentText(position);
                }
            } else if (mType == TYPE_BUSINESS) {
                ui().setTitle(R.string.work_extend);
                ui().setHintTitle(R.string.business_extend);
                if (StringUtils.isNotBlank(mOldContent)) {
                    ui().setContentText(mOldContent.trim());
                }
            } else if (mType == TYPE_CUSTOMER) {
                ui().setTitle(R.string.vip_customer);
                ui().setHintTitle(R.string.vip_customer_info);
                if (StringUtils.isNotBlank(mOldContent)) {
                    ui().setContentText(mOldContent.trim());
                }
            }
        }
    }

    @Override
    public void changeData(String content) {
        // Submitting the saved value unchanged closes the screen without any network call. Company
        // and cooperation company compare against company, title compares against position, and
        // the rest compare against mOldContent. content must be non-null here.
        if (mType == TYPE_NICKNAME && content.equals(mOldContent)) {
            ui().exit();
        } else if (mType == TYPE_TRUENAME && content.equals(mOldContent)) {
            ui().exit();
        } else if (mType == TYPE_POST && content.equals(mOldContent)) {
            ui().exit();
        } else if (mType == TYPE_COMPANY && content.equals(company)) {
            ui().exit();
        } else if (mType == TYPE_COMPANY_COOPERATION && content.equals(company)) {
            ui().exit();
        } else if (mType == TYPE_TITLE && content.equals(position)) {
            ui().exit();
        } else if (mType == TYPE_BUSINESS && content.equals(mOldContent)) {
            ui().exit();
        } else if (mType == TYPE_CUSTOMER && content.equals(mOldContent)) {
            ui().exit();
        } else {
            // A changed value, or a type not listed above, goes on to setData.
            setData(content);
        }
    }

    private void setData(String content) {
        // This check runs before any branch, so an offline submission keeps the screen open and
        // changes nothing.
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }

        switch (mType) {
            //添加用户姓名
            case TYPE_NICKNAME:
                if (StringUtils.isBlank(content)) {
                    J2WHelper.toast().show("姓名不能为空");
                } else {
                    // The nickname goes to saveNickNam, which repeats the network and empty checks
                    // and adds the 20-character limit. The same name is also handed to the profile
                    // biz.
                    biz(INickNameBiz.class).saveNickNam(content);
                    biz(IProfileBiz.class).setNickName(content);
                }

                break;
            //编辑真实姓名
            case TYPE_TRUENAME:
                if (StringUtils.isBlank(content)) {
                    J2WHelper.toast().show("姓名不能为空");
                } else {
                    biz(INickNameBiz.class).saveTrueName(content);
                }
                break;
            //编辑客户职务
            case TYPE_TITLE:


                // The profile biz may not resolve. The screen exits either way, so when the
                // profile biz is absent the edit is not sent anywhere.
                IProfileBiz profileBiz = biz(IProfileBiz.class);
                if (profileBiz != null) {
                    UpdateUserInfoModel updateUserInfoModel = new UpdateUserInfoModel();
                    updateUserInfoModel.user_post = content;
                    profileBiz.updateUserInfo(updateUserInfoModel, 259);
                }

                ui().exit();
                break;
            //编辑客户公司
            case TYPE_COMPANY:

                IProfileBiz comProfileBiz = biz(IProfileBiz.class);
                if (comProfileBiz != null) {
                    UpdateUserInfoModel updateUserInfoModel = new UpdateUserInfoModel();
                    updateUserInfoModel.user_company = content;
                    comProfileBiz.updateUserInfo(updateUserInfoModel, 260);
                }

                ui().exit();
                break;
            //编辑用户公司
            case TYPE_COMPANY_COOPERATION:
                // A blank value can reach this case, because checkContent rejects blanks only for
                // company, nickname and post. saveCompany writes the value locally and closes the
                // screen.
                INickNameBiz biz = biz(INickNameBiz.class);
                biz.saveCompany(content);
                break;
            case TYPE_POST:
                if (StringUtils.isBlank(content)) {
                    J2WHelper.toast().show("职务不能为空");
                } else {
                    // savePost updates the database, the cooperation biz and the profile biz
                    // before exiting.
                    biz(INickNameBiz.class).savePost(content);
                }
                break;
            case TYPE_BUSINESS:
                IProfileBiz businessDescBiz = biz(IProfileBiz.class);
                if (businessDescBiz != null) {
                    UpdateUserInfoModel updateUserInfoModel = new UpdateUserInfoModel();
                    updateUserInfoModel.business_desc = content;
                    businessDescBiz.updateUserInfo(updateUserInfoModel, 264);
                }
                ui().exit();
                break;
            case TYPE_CUSTOMER:
                IProfileBiz vipBiz = biz(IProfileBiz.class);
                if (vipBiz != null) {
                    UpdateUserInfoModel updateUserInfoModel = new UpdateUserInfoModel();
                    updateUserInfoModel.vip_customer = content;
                    vipBiz.updateUserInfo(updateUserInfoModel, 265);
                }
                ui().exit();
                break;
        }

    }

    @Override
    public void saveNickNam(String trueName) {
        if (!AppUtils.isNetConnect()) {
            KMHelper.toast().show("当前网络不佳,请稍后再试");
            return;
        }
        if (!Utils.checkIsNull(trueName, "姓名不能为空")) return;

        // Names of 21 or more characters are refused before any request is made, while exactly 20
        // is accepted. This matches the 20-character input filter on the screen.
        if (trueName.length() > 20) {
            J2WHelper.toast().show("昵称不能超过20位");
            return;
        }
        ChangeRealName cRealName = new ChangeRealName();
        cRealName.real_name = trueName;
        display(DialogIDisplay.class).dialogLoading(R.string.dialog_changeNickName);
        // Blocking call wrapped in the loading dialog. On errcode 0 the name is stored locally;
        // otherwise only a failure toast appears and the screen stays open.
        BaseModel baseModel = http(UserHttp.class).changeRealName(cRealName);
        display(DialogIDisplay.class).dialogCloseLoading();
        int errcode = baseModel.errcode;
        if (errcode == 0) {
            J2WHelper.toast().show("修改成功!");
            biz(INickNameBiz.class).saveName2DB(trueName);
        } else {
            J2WHelper.toast().show("修改失败!");
        }
    }

    @Override
    public void saveName2DB(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            J2WHelper.toast().show("用户名不能为空");
        } else {
            // Stores the name in the user database and the app config, then posts
            // ChangeUserInfoEvent so that listening screens refresh, and finally closes this
            // screen.
            impl(IUserDB.class).saveRealname(nickName);
            KMHelper.config().saveUserName(nickName);
            J2WHelper.eventPost(new ChangeUserInfoEvent());
            refreshUserInfo();
            ui().exit();
        }
    }

    /**
     * 修改用户的公司和职务
     *
     * @param userComapny  公司
     * @param userPosition 职务
     */
    @Override
    public void changeUserComAndPosi(String userComapny, String userPosition) {
        // Sends company and post together in one request. On success the values are saved locally
        // through saveUserComAndPosi, and on an error code the server message goes to the UI. A
        // null response does nothing beyond closing the dialog.
        SubmitUserInfoModel model = new SubmitUserInfoModel();
        model.user_company = userComapny;
        model.user_post = userPosition;
        display(DialogIDisplay.class).dialogLoading(R.string.loading);
        BaseModel httpData = http(UserHttp.class).changeUserComAndPosi(model);
        display(DialogIDisplay.class).dialogCloseLoading();
        if (httpData != null){
            if (httpData.errcode == 0) {
                biz(INickNameBiz.class).saveUserComAndPosi(userComapny, userPosition);
            } else {
                ui().onChangeUserComAdnPosiFaild(httpData.errmsg);
            }
        }
    }

    @Override
    public void saveUserComAndPosi(String userComapny, String userPosition) {
        IUserDB userDB = impl(IUserDB.class);
        userDB.saveCompanyAndPosition("", userComapny, userPosition);
        J2WHelper.eventPost(new ChangeUserInfoEvent());
        refreshUserInfo();
        ui().exit();
    }

    @Override
    public void refreshUserInfo() {

    }

    @Override
    public void saveTrueName(String trueName) {
        // Updates the stored real name and, when the cooperation flow's biz resolves, updates its
        // copy too before closing.
        impl(IUserDB.class).updateRealName(trueName);
        ICooperationThirdStepBiz thirdBiz = biz(ICooperationThirdStepBiz.class);
        if (thirdBiz != null) thirdBiz.updateTrueName(trueName);
        ui().exit();
    }

    @Override
    public void savePost(String post) {
        // The post is written to the database and then pushed to the cooperation biz and the
        // profile biz, each only when it resolves to non-null.
        impl(IUserDB.class).updatePost(post);
        ICooperationThirdStepBiz thirdBiz = biz(ICooperationThirdStepBiz.class);
        if (thirdBiz != null) thirdBiz.updatePost(post);
        IProfileBiz profileBiz = biz(IProfileBiz.class);
        if (profileBiz != null) {
            UpdateUserInfoModel model = new UpdateUserInfoModel();
            model.user_post = post;
            profileBiz.updateUserInfo(model, 259);
        }
        ui().exit();
    }

    @Override
    public void saveCompany(String company) {
        impl(IUserDB.class).saveCompany(company);
        ICooperationThirdStepBiz thirdBiz = biz(ICooperationThirdStepBiz.class);
        if (thirdBiz != null) thirdBiz.updateCompany(company);
        ui().exit();
    }

    @Override
    public int getFromType() {
        // Returns 0 until initData has read the extras, because mType is an int field with no
        // other initial value.
        return mType;
    }

    @Override
    public void checkContent(String content) {
        // Blank input is rejected here only for company, nickname and post. Every other type still
        // reaches changeData with the blank string, where setData rejects it for true name but
        // saves it for the other types.
        if (StringUtils.isBlank(content)) {
            if (mType == TYPE_COMPANY) {
                J2WHelper.toast().show("公司名称不能为空");
            } else if (mType == TYPE_NICKNAME) {
                J2WHelper.toast().show("姓名不能为空");
            } else if (mType == TYPE_POST) {
                J2WHelper.toast().show("职位不能为空");
            } else {
                changeData(content);
            }
        } else {
            changeData(content);
        }
    }
}
