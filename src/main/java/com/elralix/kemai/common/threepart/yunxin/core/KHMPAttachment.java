/*
 * Attachment for type 2: parseData maps the full message JSON onto KHMPModel, and packData returns
 * that model to be serialized.
 */
package com.elralix.kemai.common.threepart.yunxin.core;

import com.google.gson.Gson;
import com.elralix.kemai.common.threepart.yunxin.model.KHMPModel;
import com.elralix.kemai.kmhelper.KMHelper;

public class KHMPAttachment extends CustomAttachment {

    public KHMPModel khmpModel;

    public KHMPAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(String data) {
        Gson gson = new Gson();
        try{
            // Malformed JSON is swallowed here, so khmpModel stays null and packData returns null.
            khmpModel = gson.fromJson(data,KHMPModel.class);
        } catch (Exception e){
            if (KMHelper.getInstance().isLogOpen()) e.printStackTrace();
        }
    }

    @Override
    protected Object packData() {
        return khmpModel;
    }
}
