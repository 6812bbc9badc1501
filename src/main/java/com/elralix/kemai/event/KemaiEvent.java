/*
 * Groups a red-point refresh signal and a gift-share status message that also carries an invite
 * type and a share way.
 */
package com.elralix.kemai.event;

public class KemaiEvent {
    public static class RedPointRefreshEvent {
    }

    //礼品设置分享状态
    public static class GiftSetShareEvent {
        public int status;
        public int type;//邀请的类型
        public String way;//分享方式 QQ,QQ_ZONE,WEIXIN_MOMENTS,WEIXIN,SINA,EMAIL,MESSAGE
    }
}
