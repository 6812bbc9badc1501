/*
 * Validates and submits feedback. init keeps the mobile number from the screen's Bundle. feedback
 * rejects empty text with a toast; otherwise it posts the mobile and text through SettingHttp
 * while a loading dialog shows.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.SettingHttp;
import com.elralix.kemai.http.postBody.UserTickingPostModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

class FeedbackBiz extends J2WBiz<IFeedbackActivity> implements IFeedbackBiz {
    private String mobile;

    @Override
    public void init(Bundle bundle) {
        // A null Bundle leaves mobile null, and it is then sent as null.
        if (bundle != null) mobile = bundle.getString(IFeedbackActivity.KEY);
    }

    @Override
    public void feedback(String content) {
        if (TextUtils.isEmpty(content)) {
            J2WHelper.toast().show("反馈信息不能为空");
            return;
        }
        UserTickingPostModel model = new UserTickingPostModel();
        model.mobile = mobile;
        model.content = content;
        display(DialogIDisplay.class).dialogLoading("正在提交...");
        BaseModel baseModel = http(SettingHttp.class).userTicking(model);
        display(DialogIDisplay.class).dialogCloseLoading();
        // Success needs a non-null response with errcode 0; a null response or any other code
        // shows the failure toast and keeps the screen open.
        if (baseModel != null && baseModel.errcode == 0) {
            J2WHelper.toast().show("反馈信息提交成功");
            ui().onFeedbackSuccess();
        } else {
            J2WHelper.toast().show("反馈信息提交失败");
        }
    }
}
