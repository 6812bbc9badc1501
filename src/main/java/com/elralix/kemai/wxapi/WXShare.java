/*
 * Wraps a lazily created WeChat API client and sends text or webpage messages through it to a chat
 * or to the timeline. Every send method first calls initWXShare and checks that WeChat is
 * installed. It then builds a WXMediaMessage and a SendMessageToWX.Req whose transaction carries
 * the caller's type code and sends it, and WXEntryActivity later receives the result. clearCache
 * unregisters and drops the client so the next call creates a fresh one.
 */
package com.elralix.kemai.wxapi;

import android.graphics.Bitmap;

import com.elralix.kemai.common.threepart.tencent.TencentUtils;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WXShare {

    /**
     * volatile so a thread that sees a non-null api also sees it fully created and registered.
     */
    private volatile IWXAPI api;

    private String weixinPac = "com.tencent.mm";//微信包名

    public void initWXShare() {

        // Double-checked locking: the outer check skips the lock once the client exists. The inner
        // check stops two threads that both saw null from creating two clients.
        if (needsInit()) {
            synchronized (this) {
                if (needsInit()) {
                    IWXAPI created = WXAPIFactory
                            .createWXAPI(
                                    KMHelper.getInstance()
                                            .getApplicationContext(), WXConstants.appID,
                                    true);
                    created.registerApp(WXConstants.appID);
                    // Published only after registerApp, so no caller gets an unregistered client.
                    api = created;
                }
            }
        }
    }

    /**
     * True means the API has not been created yet.
     */
    public boolean needsInit() {
        return api == null;
    }

    /**
     * Unregisters before nulling, so the next getApi or send call recreates and re-registers the
     * client.
     */
    public void clearCache() {
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }

    public IWXAPI getApi() {
        // Creates the client on demand, so callers need not call initWXShare first.
        initWXShare();
        return api;
    }

    /**
     * 发送文本
     */
    public void send2Firend(String msg, int type) {
        initWXShare();
        // Installation is checked through TencentUtils here, while the share methods check the
        // WeChat package name through AppUtils.
        boolean isInstallWechat = TencentUtils
                .isWeixinAvilible(KMHelper.getInstance());
        if (isInstallWechat) {


            WXTextObject textObj = new WXTextObject();
            textObj.text = msg;

            WXMediaMessage msgw = new WXMediaMessage();
            msgw.mediaObject = textObj;
            msgw.description = msg;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The type travels as the transaction string and comes back in WXEntryActivity's
            // onResp, which parses it as an int.
            req.transaction = String.valueOf(type);
            req.message = msgw;
            // WXSceneSession sends to a single chat, while share2Circle uses WXSceneTimeline
            // instead.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            // 调用api接口发送数据到微信
            api.sendReq(req);

        } else {
            KMHelper.toast().show("未安装微信");
        }


    }

    /**
     * 分享网页给好友
     *
     * @param bitmap  缩略图
     * @param title  标题
     * @param msg      介绍
     * @param url      超链接
     * @param transaction 请求时为类型, 回调时为是否成功, 0 为成功, -1为错误, -2为取消
     */
    public void share2Firend(final Bitmap bitmap, final String title,
                                final String msg, final String url, final int transaction){

        initWXShare();
        //判断是否安装
        if (AppUtils.checkPackage(weixinPac)){
            WXMediaMessage msgw = new WXMediaMessage();
            // The thumbnail is optional, and a null bitmap leaves the message without one.
            if (bitmap != null) {
                msgw.setThumbImage(bitmap);
            }
            msgw.title = title;
            msgw.description = msg;

            WXWebpageObject webPageObject = new WXWebpageObject();
            webPageObject.webpageUrl = url;
            msgw.mediaObject = webPageObject;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msgw;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // On the request this carries the share type code, which WXEntryActivity switches on
            // when the response returns.
            req.transaction = String.valueOf(transaction);
            api.sendReq(req);
        }else {
            KMHelper.toast().show("未安装微信");
        }
    }



    /**
     * 分享网页到朋友圈
     *
     * @param urlImage 缩略图
     * @param sTitle 标题
     * @param msg 内容
     * @param url 超链接
     */
    public void share2Circle(final Bitmap urlImage,
                             final String sTitle, final String msg, final String url, final int transaction) {

        initWXShare();
        //判断是否安装
        if (AppUtils.checkPackage(weixinPac)){
            WXMediaMessage msgw = new WXMediaMessage();

            if (urlImage != null) {
                msgw.setThumbImage(urlImage);
            }
            msgw.title = sTitle;
            msgw.description = msg;

            WXWebpageObject webPageObject = new WXWebpageObject();
            webPageObject.webpageUrl = url;
            msgw.mediaObject = webPageObject;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timeline scene posts to the user's Moments rather than to a chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            req.message = msgw;
            req.transaction = String.valueOf(transaction);
            api.sendReq(req);
        }else {
            KMHelper.toast().show("未安装微信");
        }

    }
}
