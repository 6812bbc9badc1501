/*
 * Maps a single user's profile response for Gson into one flat Reinfo object. It holds scalar
 * fields for identity, contact and settings, plus lists of WorkService, PictureModel,
 * WorkExperience, WorkPurpose and Region entries. The lists have no default value, so a missing
 * key leaves them null, and integer flags fall back to 0.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class UserInfoModel extends BaseModel {
    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("real_name")
        public String realName;
        /**
         * The value = form gives the same mapping as the shorter form used on neighbouring fields.
         */
        @SerializedName(value = "user_mobile")
        public String userMobile;

        @SerializedName("user_post")
        public String userPost;
        @SerializedName(value = "user_company")
        public String userCompany;
        @SerializedName("provide_type")
        public int provideType;
        @SerializedName(value = "user_age")
        public int userAge;
        @SerializedName(value = "user_portrail")
        public String userPortrail;

        //用户性别 【1 男|2 女】
        @SerializedName("user_gender")
        public String userGender;

        //是否有认证权限  0 默认 | 1 VIP | 2 SVIP | 3 BD
        @SerializedName("user_type")
        public int identify;
        @SerializedName("card_url")
        public String cardUrl;

        @SerializedName("user_id")
        public long userId;
        @SerializedName("extend")
        public String extendStr;
        /**
         * A missing "vip" key leaves this at 0, the value the note beside it assigns to VIP users.
         */
        @SerializedName(value = "vip")
        public int vip;//是否是VIP用户 【0 是|1 否】
        /**
         * A missing key leaves 0, which the note marks as showing the QR code.
         */
        @SerializedName("is_scan")
        public int isScan;//是否显示二维码  【0 显示|1 不显示】

        //经营领域
        @SerializedName("user_trade")
        public String userTrade;
        /**
         * A numeric trade id read beside the userTrade name; UserModel reads "user_trade_id" as a
         * String.
         */
        @SerializedName("user_trade_id")
        public int userTradeId;
        @SerializedName("user_qrcode")
        public String userQRCode;

        @SerializedName(value = "user_service")
        public List<WorkService> userServiceList;
        @SerializedName(value = "user_photo")
        public List<PictureModel> userPhotoList;
        @SerializedName(value = "user_work")
        public List<WorkExperience> userWorkList;
        @SerializedName(value = "user_purpose")
        public List<WorkPurpose> userPurposeList;
        @SerializedName("vip_customer")
        public String vipCustomerStr;
        @SerializedName("service_init")
        public int serviceInit;//是否已设置目的   【1 是|0 否】

        /**
         * core_id arrives as a long here but as a String in UserCoreTables in UserModel.
         */
        @SerializedName("core_id")
        public long coreId;
        @SerializedName("provide_id")
        public String provideId;
        @SerializedName("user_location")
        public String userLocation;
        /**
         * A long here, while UserDataModel keeps "service_init_time" as a String.
         */
        @SerializedName("service_init_time")
        public long serviceInitTime;//首次提交服务的时间

        //标签
        @SerializedName("user_tags")
        public String userTags;

        //联系人
        @SerializedName("user_contacts")
        public String userContacts;

        //业务领域
        @SerializedName("business_desc")
        public String businessDesc;

        @SerializedName("operation")
        public int operation;

        //地区
        @SerializedName("region")
        public List<Region> region;

    }


    public static class Region {

        /**
         * The fields are named reginId and reginName, so code reading regions must use these
         * spellings. The id is an int here, but regions in UserModel read it as a long.
         */
        @SerializedName("region_id")
        public int reginId;


        @SerializedName("region_name")
        public String reginName;

    }

    /**
     * 用户照片
     */
    public static class PictureModel {
        /**
         * The photo id comes from "photo_id" here, not from "id" as in UserDataModel.UserPhoto.
         */
        @SerializedName("photo_id")
        public int photo_id;
        @SerializedName("user_id")
        public long userId;
        @SerializedName("photo_url")
        public String photoUrl;
    }


    public static class WorkService {
        //服务类型ID
        @SerializedName("service_id")
        public int serviceId;

        /**
         * service_type is an int in this model, while UserDataModel and UserModel read it as a
         * String.
         */
        @SerializedName("service_type")
        public int serviceType;

        //服务名
        @SerializedName("service_name")
        public String serviceName;

    }

    public static class WorkPurpose {
        @SerializedName("purpose_id")
        public int purposeId;
        @SerializedName("purpose_name")
        public String purposeName;
    }

    public static class WorkExperience {
        @SerializedName("user_id")
        public long userId;

        /**
         * The "work_id" key fills workSid, while UserDataModel.Work reads its id from "id"
         * instead.
         */
        @SerializedName("work_id")
        public int workSid;

        @SerializedName("start_year")
        public int startYear;

        @SerializedName("end_year")
        public int endYear;

        @SerializedName("start_month")
        public int startMonth;

        @SerializedName("end_month")
        public int endMonth;

        @SerializedName("company")
        public String company;

        @SerializedName("post")
        public String post;

        @SerializedName("work_desc")
        public String workDesc;
    }
}
