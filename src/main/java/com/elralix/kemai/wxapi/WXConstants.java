/*
 * Holds the share-type codes sent as WeChat request transaction values and read back by
 * WXEntryActivity, the callback result codes, and the app credentials used when registering with
 * WeChat.
 */
package com.elralix.kemai.wxapi;

/**
 * Description : 分享 常量
 */
public class WXConstants {
    /**
     * 地图分享
     */
    public static final int TYPE_MAP = 0;

    /**
     * 名片
     */
    public static final int TYPE_NAME_CARD = 1;

    /**
     * 邀请好友
     */
    public static final int TYPE_FROM_INVITE_FRIEND = 2;

    /**
     * 礼品更多设置
     */
    public static final int TYPE_GIFT_SET = 3;

    /**
     * 邀请好友
     */
    public static final int TYPE_INVITE_FRIEND = 4;

    /**
     * 邀请好友 h5分享
     */
    public static final int TYPE_INVITE_FRIEND_h5 = 5;

    /**
     * 邀请出面
     */
    public static final int TYPE_INVITE_HEKA = 6;

    /**
     * Share type with no case of its own in WXEntryActivity, so only the result toast follows.
     */
    public static final int TYPE_KEMAI_INFOR = 7;

    /**
     * 运营分享
     */
    public static final int TYPE_OPERATE = 8;

    /**
     * SMS
     */
    public static final int TYPE_SMS = 9;

    //微信分享 成功
    public static final int WX_PAY_SUCCESS = 0;
    //微信分享 错误
    public static final int WX_PAY_ERROR = -1;
    //微信分享 用户取消
    public static final int WX_PAY_CANCEL = -2;

    /**
     * Passed to createWXAPI and registerApp in WXShare.
     */
    public static final String appID = "YOUR_WECHAT_APP_ID";
    public static final String appSecret = "YOUR_WECHAT_APP_SECRET";
}
