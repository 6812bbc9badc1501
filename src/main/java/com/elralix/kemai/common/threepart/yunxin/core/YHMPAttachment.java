/*
 * Attachment for type 3: parseData maps the full message JSON onto YHMPModel, and packData returns
 * that model for serialization.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

import com.google.gson.Gson;
import com.elralix.kemai.common.threepart.yunxin.model.YHMPModel;
import com.elralix.kemai.kmhelper.KMHelper;

public class YHMPAttachment extends CustomAttachment {

    public YHMPModel yhmpModel; //用户名片

    public YHMPAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(String data) {
        Gson gson = new Gson();
        try{
            // Bad JSON is caught and only logged, so yhmpModel stays null and packData returns
            // null.
            yhmpModel = gson.fromJson(data,YHMPModel.class);
        } catch (Exception e){
            if (KMHelper.getInstance().isLogOpen()) e.printStackTrace();
        }

    }

    @Override
    protected Object packData() {
        return yhmpModel;
    }
}
