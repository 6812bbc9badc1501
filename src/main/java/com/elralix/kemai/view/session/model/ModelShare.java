/*
 * Response model extending BaseModel. Its reinfo holds a link, sms text, and separate ShareEntity
 * payloads for qq and wechat.
 */
package com.elralix.kemai.view.session.model;

import com.elralix.kemai.model.BaseModel;

public class ModelShare extends BaseModel {

    public Share reinfo;

    public static class Share {
        public String link;
        public String sms;
        public ShareEntity qq;
        public ShareEntity wechat;
    }
}
