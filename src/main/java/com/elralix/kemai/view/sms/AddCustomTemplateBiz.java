/*
 * Holds the state and decisions for the template and suffix edit screen. initData reads the mode
 * and template id from the Bundle and keeps them in fields that onMenuClick, crateTemplate and
 * checkSuffix consult later. In template mode, text is written to the local template store and the
 * custom template list is reloaded. In suffix mode, the suffix is sent to the server first and
 * stored locally only after a successful reply. Each successful save ends with ui().close().
 */
package com.elralix.kemai.view.sms;

import android.content.DialogInterface;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IBulkSMSDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.view.my.model.UpdateUserInfoModel;

import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMBulkSMS;

/**
 * 自定义短信模板
 */

class AddCustomTemplateBiz extends J2WBiz<IAddCustomTemplateActivity> implements
        IAddCustomTemplateBiz {

    public static final String KEY_TYPE_FROM = "key_type_from";
    /**
     * Key for the template id; its value is a long, and -1 means no stored template.
     */
    public static final String VALUE_SMSID = "value_content";
    public static final int FROM_EDIT_SUFFIX = 1;
    /**
     * Bundle.getInt returns 0 for a missing key, so a Bundle without the mode opens in template
     * mode.
     */
    public static final int FROM_CUSTOM_TEMPLATE = 0;

    private int typeFrom;
    private long smsId;
    /**
     * Suffix read when the screen opened; checkSuffix compares the current text against it, with
     * null treated as an empty string.
     */
    private String oldSuffix;

    @Override
    public void initData(Bundle bundle) {
        typeFrom = bundle.getInt(KEY_TYPE_FROM);
        // -1 is the default when no id was passed, and it marks a new template for crateTemplate.
        smsId = bundle.getLong(VALUE_SMSID, -1);
        switch (typeFrom) {
            case FROM_EDIT_SUFFIX: {
                oldSuffix = impl(IUserDB.class).getUser().getSmsSign();
                ui().initUISuffix(oldSuffix);
            }
                break;
            case FROM_CUSTOM_TEMPLATE: {
                if (smsId == -1)
                    ui().initUISms();
                // loadSms looks smsId up in the local database and prefills the box with its
                // content when a row exists.
                biz(IAddCustomTemplateBiz.class).loadSms();
            }
                break;
        }
    }

    @Override
    public void onMenuClick(String content) {
        // Routes the confirm button by the mode fixed in initData; any other mode value does
        // nothing.
        switch (typeFrom) {
            case FROM_CUSTOM_TEMPLATE: {
                biz(IAddCustomTemplateBiz.class).crateTemplate(content);
            }
                break;
            case FROM_EDIT_SUFFIX: {
                biz(IAddCustomTemplateBiz.class).postSmsSuffix(content);
            }
                break;
        }
    }

    @Override
    public void crateTemplate(String content) {
        // Blank input only shows a toast and keeps the page open.
        if (StringUtils.isBlank(content)) {
            KMHelper.toast().show("短信内容不能为空");
        } else {
            if (smsId == -1) {
                impl(IBulkSMSDB.class).createTemplate(content);
            } else {
                impl(IBulkSMSDB.class).updateTemplate(smsId, content);
            }
            // The custom template list is reloaded from page 1 so the new or edited entry appears
            // before this page closes.
            biz(ICustomTemplateBiz.class).loadData();
            ui().close();
        }
    }

    @Override
    public void postSmsSuffix(final String suffix) {
        // The loading dialog stays up until one of the two branches below closes it.
        display(DialogIDisplay.class).dialogLoading("正在保存...");
        UpdateUserInfoModel model = new UpdateUserInfoModel();
        model.sms_sign = suffix;
        BaseModel baseModel = http(UserHttp.class).updateUserInfo(model);
        // A null reply, or any errcode other than 0, counts as failure; the page stays open with
        // the entered text and nothing is stored locally.
        if (baseModel == null || baseModel.errcode != 0) {
            display(DialogIDisplay.class).dialogCloseLoading();
            KMHelper.toast().show("保存失败");
        } else {
            biz(IAddCustomTemplateBiz.class).saveSmsSuffix(suffix);
        }
    }

    @Override
    public void saveSmsSuffix(String suffix) {
        // Only after the server accepts the suffix is it stored in the local user record and then
        // passed to the SMS edit screen's biz.
        impl(IUserDB.class).saveSmsSuffix(suffix);
        display(DialogIDisplay.class).dialogCloseLoading();
        KMHelper.toast().show("保存成功");
        biz(IEditSmsTemplateBiz.class).setSmsSuffic(suffix);
        ui().close();
    }

    @Override
    public boolean checkSuffix(String newSuffix) {
        // Returns true only when it has shown the discard dialog; the activity then keeps the page
        // open.
        switch (typeFrom) {
            case FROM_CUSTOM_TEMPLATE: {
                // In template mode, any non-blank text asks for confirmation, even when it is the
                // unchanged content of a loaded template.
                if (StringUtils.isNotBlank(newSuffix)) {
                    showExitDialog();
                    return true;
                }
            }
            break;
            case FROM_EDIT_SUFFIX: {
                // Treating a missing suffix as "" lets an empty box match it: with no stored
                // suffix and an empty box, no dialog is shown.
                if (oldSuffix == null) {
                    oldSuffix = "";
                }
                if (!oldSuffix.equals(newSuffix)) {
                    showExitDialog();
                    return true;
                }
            }
            break;
        }
        return false;
    }

    @Override
    public int getTypeFrom() {
        return typeFrom;
    }

    @Override
    public void loadSms() {
        // load returns null when no row has the id, including -1, and the empty template UI is
        // used in that case.
        KMBulkSMS smdId = KMHelper.kmDBSession().getKMBulkSMSDao().load(smsId);
        if(smdId ==null){
            ui().initUISms();
        }else{
            ui().initUISms(smdId.getContent());
        }
    }

    private void showExitDialog() {
        display(DialogIDisplay.class).dialogOKorCancel("退出此次编辑", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button closes the page; cancel leaves the page open with its
                // text unchanged.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ui().close();
                        break;
                }
            }
        });
    }
}
