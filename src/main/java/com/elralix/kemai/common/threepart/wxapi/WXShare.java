/*
 * Sends share content to WeChat chats or to WeChat Moments through the Umeng social SDK. It also
 * logs an analytics event when a share succeeds. initWXShare adds one WeChat handler for each
 * target to the SDK and turns off the SDK's toasts. share2Firend and share2Circle then place their
 * content on the shared controller and post it to WEIXIN or WEIXIN_CIRCLE, the platforms those
 * handlers cover. A listener turns each result code into an analytics event or a toast message.
 */
package com.elralix.kemai.common.threepart.wxapi;

import android.content.Context;

import com.elralix.kemai.common.utils.UmengEventConstants;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import j2w.team.J2WHelper;

public class WXShare {
    /**
     * The one social service that both share methods use. The content each method sets stays on it
     * until the next share replaces it.
     */
    private final UMSocialService mController;
    public WXShare(){
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    }
    /**
     * 初始化微信分享参数
     * @param context
     */
    public void  initWXShare(Context context){
        //支持微信分享
        UMWXHandler wxHandler = new UMWXHandler(context,WXConstants.appID,WXConstants.appSecret);
        // Turns off the SDK's toast about image compression for chat shares.
        wxHandler.showCompressToast(false);
        wxHandler.addToSocialSDK();
        //朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(context,WXConstants.appID,WXConstants.appSecret);
        wxCircleHandler.showCompressToast(false);
        // The second handler differs from the first only here: it targets Moments, so both WEIXIN
        // and WEIXIN_CIRCLE are covered.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        //不显示分享提示
        SocializeConfig mSocializeConfig = SocializeConfig.getSocializeConfig();
        // Closes the SDK's share toasts. The listeners below show their own messages instead.
        mSocializeConfig.closeToast();
        mController.setConfig(mSocializeConfig);
    }
    /**
     * 分享好友
     * @param urlImage
     * @param title
     * @param msg
     * @param url
     */
    public void share2Firend(UMImage urlImage,String title,String msg,String url,final int type){
        //分享好友
            WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
           // Only fields that are non-null get set, so a null title, text, link or image is left
           // out of the share.
           if(msg!=null)
               weiXinShareContent.setShareContent(msg);
            if(title!=null)
               weiXinShareContent.setTitle(title);
            if(url!=null)
               weiXinShareContent.setTargetUrl(url);
            if(urlImage!=null)
               weiXinShareContent.setShareImage(urlImage);
            // The content must be set on the controller before postShare, because the controller
            // posts whatever content it holds.
            mController.setShareMedia(weiXinShareContent);
            // Posts with the application context. The analytics events below use the current
            // activity from the screen helper.
            mController.postShare(J2WHelper.getInstance().getApplicationContext(), SHARE_MEDIA.WEIXIN,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {}
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
                        // A code of 200 counts as success. Otherwise -101 shows "no
                        // authorization", 10085 shows "share canceled", and any other code shows
                        // "share failed".
                        if (eCode == 200) {
                            //友盟统计 分享人脉
                            if(type==0){
                                MobclickAgent.onEvent(J2WHelper.screenHelper().currentActivity(), UmengEventConstants.KM_ACTION_SHARE_MAP);
                            }else if(type==1){
                                MobclickAgent.onEvent(J2WHelper.screenHelper().currentActivity(), UmengEventConstants.KM_ACTION_SHARE_CARD_TO_WX_SESSION);
                            }else if(type==2){
                                MobclickAgent.onEvent(J2WHelper.screenHelper().currentActivity(), UmengEventConstants.KM_ACTION_WECHAT_INVAITATION);
                            }
                        } else {if (eCode == -101) {J2WHelper.toast().show("没有授权");}
                            else if(eCode==10085)  {J2WHelper.toast().show("分享取消");}
                            else  {J2WHelper.toast().show("分享失败");
                            }
                    }
                }
            });
    }
    /**
     * 分享朋友圈
     * @param urlImage
     * @param title
     * @param msg
     * @param url
     */
    public void share2Circle(UMImage urlImage,String title,String msg,String url,final int type){
        // Builds content for Moments with the same null-skipping rule as share2Firend.
        CircleShareContent circleMedia = new CircleShareContent();
        if(urlImage!=null)
            circleMedia.setShareImage(urlImage);
        if(title!=null)
            circleMedia.setTitle(title);
        if(msg!=null)
            circleMedia.setShareContent(msg);
        if(url!=null)
            circleMedia.setTargetUrl(url);
        // This replaces any content an earlier share left on the shared controller.
        mController.setShareMedia(circleMedia);
        mController.postShare(J2WHelper.getInstance().getApplicationContext(), SHARE_MEDIA.WEIXIN_CIRCLE,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {}
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
                        // Here only types 0 and 1 log an event. For example, type 2 logs nothing
                        // on success, unlike a chat share.
                        if (eCode == 200) {
                            //友盟统计 分享人脉
                            if(type==0){
                                MobclickAgent.onEvent(J2WHelper.screenHelper().currentActivity(), UmengEventConstants.KM_ACTION_SHARE_MAP);
                            }else if(type==1){
                                MobclickAgent.onEvent(J2WHelper.screenHelper().currentActivity(), UmengEventConstants.KM_ACTION_SHARE_CARD_TO_MOMENT);
                            }
                        } else {
                            // The error codes are handled the same way as for chat shares.
                            if (eCode == -101) {J2WHelper.toast().show("没有授权");}
                            else if(eCode==10085)  {J2WHelper.toast().show("分享取消");}
                            else  {J2WHelper.toast().show("分享失败");
                        }
                    }
                }
            });
    }
}
