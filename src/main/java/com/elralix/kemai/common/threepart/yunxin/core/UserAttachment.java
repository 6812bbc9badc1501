/*
 * Attachment for type 6: parseData maps the full message JSON onto ShareUserModel, and packData
 * returns that same model for serialization.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

import com.google.gson.Gson;
import com.elralix.kemai.common.threepart.yunxin.model.ShareUserModel;
import com.elralix.kemai.kmhelper.KMHelper;

/**
 * 用户信息自定义消息
 */
public class UserAttachment extends CustomAttachment{

    /**
     * shareModel
     */
    public ShareUserModel shareUserModel;

    public UserAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(String data) {
        Gson gson = new Gson();
        try{
            // A parse failure is caught and only logged when logging is on, so shareUserModel
            // stays null and packData then returns null.
            shareUserModel = gson.fromJson(data,ShareUserModel.class);
        } catch (Exception e){
            if (KMHelper.getInstance().isLogOpen()) e.printStackTrace();
        }
    }

    @Override
    protected Object packData() {
        return shareUserModel;
    }

}
