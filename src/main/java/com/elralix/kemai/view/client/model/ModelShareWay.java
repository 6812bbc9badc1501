/*
 * Describes one share option by icon, tip and type. Its constants number the five share channels 1
 * to 5, ending with copy link (4) and text message (5).
 */
package com.elralix.kemai.view.client.model;

//分享类型
public class ModelShareWay {

    public int icon;
    public int tip;
    public int type;
    //微信好友
    public static final int SHARE_WX_FIREND = 1;
    //微信朋友圈
    public static final int SHARE_WX_CIRCLE = 2;
    //QQ
    public static final int SHARE_QQ = 3;
    //复制链接
    public static final int SHARE_LINK = 4;
    //短信
    public static final int SHARE_MSG = 5;
}
