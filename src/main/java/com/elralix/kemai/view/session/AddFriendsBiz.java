/*
 * Business logic for the add-friends screen. It fetches share content for the logged-in user into
 * a single field, and each invite action (WeChat, QQ, SMS, link copy) reads its texts from that
 * field. When the content is missing, the action shows a toast and fetches again, so the user must
 * tap once more after the fetch. With no stored user, the fetch instead reports an expired login
 * and logs out.
 */
package com.elralix.kemai.view.session;

import android.content.ClipboardManager;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.tencent.TencentShare;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.IMHttp;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.model.ModelShare;
import com.elralix.kemai.view.session.model.ShareEntity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import kmt.sqlite.kemai.KMUser;

class AddFriendsBiz extends J2WBiz<IAddFriendsActivity> implements IAddFriendsBiz,IUiListener {


    /**
     * Server response that holds the share texts for each channel; it stays null until
     * getShareContent assigns it.
     */
    private ModelShare shareContent;

    @Override
    public void getShareContent() {
        KMUser kmUser = impl(IUserDB.class).getUser();
        if (kmUser!=null) {
            IMFirendsPost post = new IMFirendsPost();
            shareContent = http(IMHttp.class).getShareContent(post);
        }else {
            KMHelper.toast().show("登陆信息过期");
            KMHelper.common(ICommon.class).logout();
        }
    }

    /**
     * Both the response and its reinfo block must be present; each invite method below uses this
     * check as its gate.
     */
    private boolean isGetShareSuccess() {
        return shareContent != null && shareContent.reinfo != null;
    }

    @Override
    public void toSearchFriends() {
        SearchFriendsActivity.intent();

    }

    @Override
    public void wecharInvi() {
        if (isGetShareSuccess()) {
            ShareEntity share = shareContent.reinfo.wechat;
            KMHelper.weixin().share2Firend(null, share.title, share.summary, share.targetUrl, 2);
        } else {
            KMHelper.toast().show("获取分享内容失败,请稍后重试");
            // Fetches again so a later tap can succeed; the current tap is not retried.
            biz(IAddFriendsBiz.class).getShareContent();
        }

    }

    @Override
    public void qqInvi() {

        if (isGetShareSuccess()) {
            ShareEntity qq = shareContent.reinfo.qq;
            // init receives this biz, which implements IUiListener; its onComplete, onError and
            // onCancel below take no action.
            TencentShare.getTencentShare().init(this).Share(qq.title, qq.summary, qq.targetUrl, qq.imgUrl);
        } else {
            KMHelper.toast().show("获取分享内容失败,请稍后重试");
            biz(IAddFriendsBiz.class).getShareContent();
        }

    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void smsInvi() {
        if (isGetShareSuccess()) {
            String s = shareContent.reinfo.sms;
            // Passes the server's SMS invitation text to the dialog display's message screen.
            display(DialogIDisplay.class).intentMessage("", s);
        } else {
            KMHelper.toast().show("获取分享内容失败,请稍后重试");
            biz(IAddFriendsBiz.class).getShareContent();
        }


    }

    @Override
    public void LineCopyInvi() {
        if (isGetShareSuccess()) {
            String line = shareContent.reinfo.link;
            ClipboardManager cmb = (ClipboardManager) J2WHelper.getInstance().getSystemService(J2WHelper.getInstance().CLIPBOARD_SERVICE);
            // Copies the invite link to the system clipboard, then confirms with a toast.
            cmb.setText(shareContent.reinfo.link);
            J2WHelper.toast().show(J2WHelper.getInstance().getString(R.string.has_copy2clipboard));
        } else {
            KMHelper.toast().show("获取分享内容失败,请稍后重试");
            biz(IAddFriendsBiz.class).getShareContent();
        }

    }


}
