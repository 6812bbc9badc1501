/*
 * Gson model whose list of PurposeEntity sits under reinfo.data, with each entry holding an id,
 * name, icon and color as strings.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class ModelPurpose extends BaseModel {

    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("data")
        public List<PurposeEntity> purposeList;

    }

    public static class PurposeEntity {

        /**
         * purpose_id is a String here, though CoworkModel.Purpose reads the same key into an int.
         */
        @SerializedName("purpose_id")
        public String purposeId;
        @SerializedName("purpose_name")
        public String purposeame;
        @SerializedName("purpose_icon")
        public String purposeIcon;
        @SerializedName("purpose_color")
        public String purposeColor;
    }

}
