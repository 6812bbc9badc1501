/*
 * Maps a user response: Reinfo holds a Profile, a session string and the "img_url" value under
 * imgCode. Profile nests UserCoreTables, a flat block of snake_case fields matched by their own
 * names. It also holds four lists that start empty: services, purposes, service regions and
 * followed regions. ServiceRegion and FollowRegion share one shape but bind to separate keys.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class UserModel  extends BaseModel{

    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("profile")
        public Profile profile;

        /**
         * This field has no annotation, so Gson matches the key "session" by the field name, and
         * renaming the field breaks the mapping.
         */
        public String session;

        @SerializedName("img_url")
        public String imgCode;

    }

    public static class Profile {
        /**
         * Matched by its field name, "user_core_tables".
         */
        public UserCoreTables user_core_tables;
        @SerializedName("user_service")
        public List<UserService> userServiceList = new ArrayList<>();
        @SerializedName("user_purpose")
        public List<UserPurpose> userPurposeList = new ArrayList<>();
        @SerializedName("region")
        public List<ServiceRegion> serviceRegions = new ArrayList<>();

        @SerializedName("follow_region")
        public List<FollowRegion> followRegion=new ArrayList<>();

        public static class UserCoreTables {

            /**
             * Ids here are Strings, while UserInfoModel reads user_id and core_id as longs.
             */
            public String user_id;
            public String user_mobile;
            public int user_type;
            public String real_name;//用户姓名
            public String user_company;//公司名称
            public String user_location;//用户所在地
            public String user_trade;//用户所在行业
            public String user_post;//用户职业
            public int user_gender;//用户性别  1 男 | 2 女
            public int vip;//等级 0是vip 1不是vip
            public String create_time;//创建时间
            public String sms_sign;
            public int first_login;
            public int is_scan; //是否显示二维码 1不显示，0显示
            public String user_contacts;
            public int user_age;
            public String user_portrail;
            public String im_token;
            public String last_time;
            public int trade_id;
            public String trade_name;//用户所在行业 用户操作
            public String update_time;
            public String user_tags;
            public String user_qrcode;
            public String extend;
            public String business_desc;//业务范围描述
            public String core_id;
            public String user_trade_id;//用户所在行业ID
            public String provide_id;
            public String provide_type;//认证用户
            public int service_init; //服务进度   1 是，填写过服务进度| 0 否，没有填写过服务进度
            public String card_url;
            public String vip_customer;

        }

    }

    public static class UserPurpose {

        /**
         * Ids are Strings in this model, unlike the int purpose ids in UserInfoModel and
         * UserDataModel.
         */
        @SerializedName("purpose_id")
        public String purposeId;
        @SerializedName("purpose_name")
        public String purposeName;
        @SerializedName("purpose_color")
        public String purposeColor;

    }

    public static class UserService {

        @SerializedName("service_id")
        public String serviceId;
        @SerializedName("service_type")
        public String serviceType;
        @SerializedName("service_name")
        public String serviceName;

    }

    /**
     * Has the same fields as ServiceRegion, but is bound to "follow_region" rather than "region";
     * ids are read as longs.
     */
    public static class FollowRegion {


        @SerializedName("region_id")
        public long regionID;

        @SerializedName("region_name")
        public String name;
    }


    public static class ServiceRegion {


        @SerializedName("region_id")
        public long regionID;

        @SerializedName("region_name")
        public String name;
    }

}
