/*
 * Wraps one Share under reinfo: a link, an SMS string, and ShareEntity contents for WeChat and QQ.
 */
package com.elralix.kemai.view.im.model;

import com.elralix.kemai.model.BaseModel;

/**
 * 主页邀请同事创建默认分享文本链接封装类
 */
public class ModelShare extends BaseModel{

    public Share reinfo;

    public static class Share{
        public String link;
        public ShareEntity wechat;
        public ShareEntity qq;
        public String sms;
    }

}
