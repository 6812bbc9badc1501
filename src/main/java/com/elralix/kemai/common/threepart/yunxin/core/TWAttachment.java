/*
 * Attachment for type 1: parseData maps the full message JSON onto KMZXModel, and packData hands
 * that model back for serialization.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

import com.google.gson.Gson;
import com.elralix.kemai.common.threepart.yunxin.model.KMZXModel;
import com.elralix.kemai.kmhelper.KMHelper;

public class TWAttachment extends CustomAttachment {

    /**
     * 查看KMZXModel
     */
    public KMZXModel kmzxModel;

    TWAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(String data) {
        Gson gson = new Gson();
        try{
            // On a parse failure the error is only logged, leaving kmzxModel null and making
            // packData return null.
            kmzxModel = gson.fromJson(data,KMZXModel.class);
        } catch (Exception e){
            if (KMHelper.getInstance().isLogOpen()) e.printStackTrace();
        }
    }

    @Override
    protected Object packData() {
        return kmzxModel;
    }
}
