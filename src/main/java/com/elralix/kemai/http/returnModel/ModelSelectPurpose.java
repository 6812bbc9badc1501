/*
 * Gson model whose reinfo is a list of entries pairing a purposeId string with a name stored in
 * purposeame.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelSelectPurpose extends BaseModel {

    @SerializedName("reinfo")
    public List<Reinfo> reinfo;

    public static class Reinfo{

        @SerializedName("purpose_id")
        public String purposeId;

        @SerializedName("purpose_name")
        public String purposeame;

    }

}
