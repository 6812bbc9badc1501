/*
 * Maps a list response: Reinfo reads "data" into CoworkInfo entries. Each entry holds a user's
 * profile fields, a create_time value, and nested lists of ServiceInfo and Purpose.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class WhoLookMeModel extends BaseModel {
    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("data")
        public List<CoworkInfo> coworkInfos;
    }

    public static class CoworkInfo {

        @SerializedName("user_id")
        public long userId;
        @SerializedName("user_company")
        public String company;
        @SerializedName("user_qrcode")
        public String qrcode;
        @SerializedName("user_portrail")
        public String portrail;
        @SerializedName("real_name")
        public String realName;
        @SerializedName("vip")
        public int vip;//是否是VIP用户 【0 是|1 否】
        /**
         * The entry's own "id", separate from userId.
         */
        @SerializedName("id")
        public long pageId;
        @SerializedName("user_trade")
        public String trade;
        /**
         * create_time is read as a long here, unlike the String timestamps in UserDataModel.Work.
         */
        @SerializedName("create_time")
        public long lookTime;
        @SerializedName("user_post")
        public String post;
        @SerializedName("user_mobile")
        public String mobile;
        @SerializedName("user_type")
        public int type;
        /**
         * The list holds ServiceInfo directly; the Service wrapper class below plays no part in
         * this mapping.
         */
        @SerializedName("user_service")
        public List<ServiceInfo> Services;
        @SerializedName("user_purpose")
        public List<Purpose> purposes;
    }

    public static class Service {
        /**
         * This field has no annotation, so Gson would match it by the name serviceInfos.
         */
        public List<ServiceInfo> serviceInfos;
    }

    public static class Purpose {
        @SerializedName("purpose_color")
        public String purposeColor;
        @SerializedName("purpose_id")
        public int purposeId;
        @SerializedName("purpose_name")
        public String purposeName;
    }

    public static class ServiceInfo {
        @SerializedName("service_id")
        public long serviceId;
        @SerializedName("service_name")
        public String serviceName;
        /**
         * service_type is a long in this model, while other models read it as a String or an int.
         */
        @SerializedName("service_type")
        public long serviceType;
    }

}
