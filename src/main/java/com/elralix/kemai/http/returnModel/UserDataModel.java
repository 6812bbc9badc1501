/*
 * Maps a user-profile response for Gson. Reinfo gathers a UserInfo block, lists of services,
 * purposes, photos and work entries, two recommendation summaries, and several flags and messages.
 * CommonCompany and CommonFriend both read a "total" count with a "data" value, but the shape of
 * "data" differs between them. No list here has a default value, so a missing key leaves it null.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class UserDataModel extends BaseModel {
    public Reinfo reinfo;

    public static class Reinfo {
        /**
         * Holds the profiled user's own details, while the entries of commonFriend describe other
         * users.
         */
        @SerializedName("user_info")
        public UserInfo userInfo;
        @SerializedName("user_service")
        public List<Service> userServices;
        @SerializedName("user_purpose")
        public List<Purpose> purposes;
        @SerializedName("user_region")
        public String userRegion;
        @SerializedName("user_photo")
        public List<UserPhoto> userPhotos;
        @SerializedName("vip_customer")
        public String vipCustomer;
        @SerializedName("user_work")
        public List<Work> works;

        @SerializedName("recommend_company")
        public CommonCompany commonCompany;

        @SerializedName("recommend_friend")
        public CommonFriend commonFriend;


        @SerializedName("friend_msg")
        public String friendMsg;

        @SerializedName("friend")
        public int friend;

        @SerializedName("business_desc")
        public String businessDesc;


        @SerializedName("blacklist")
        public int blacklist;//黑名单状态 1 属于、0不属于


        @SerializedName("source_msg")
        public String sourceMsg; //款率来源

    }

    public static class UserInfo {
        @SerializedName("real_name")
        public String realName;

        @SerializedName("user_trade")
        public String userTrade;

        @SerializedName("user_post")
        public String userPost;

        @SerializedName("user_portrail")
        public String userPortrail;

        /**
         * Read as an int here, while UserInfoModel reads the same "user_gender" key as a String;
         * each model declares its own type.
         */
        @SerializedName("user_gender")
        public int userGender; //用户性别 【1 男|2 女】

        //是否有认证权限  0 默认 | 1 VIP | 2 SVIP | 3 BD
        @SerializedName("user_type")
        public int identify;

        //是否是VIP用户 【0 是|1 否】
        @SerializedName("vip")
        public int vip;

        @SerializedName("user_company")
        public String userCompany;

        @SerializedName("user_id")
        public long userId;

        @SerializedName("user_mobile")
        public String userMobile;

        @SerializedName("card_url")
        public String cardUrl;

        //是否有服务  【1 是|0 否】
        @SerializedName("service_init")
        public String serviceInit;

        /**
         * Kept as a String, like serviceInit above, while UserInfoModel reads "service_init_time"
         * as a long.
         */
        @SerializedName("service_init_time")
        public String serviceInitTime;

    }


    public static class Purpose {
        @SerializedName("purpose_id")
        public int purposeId;

        @SerializedName("purpose_name")
        public String purposeName;

        @SerializedName("purpose_color")
        public String purposeColor;   //目的颜色
    }

    public static class Service {
        //服务类型ID
        @SerializedName("service_id")
        public long serviceId;

        /**
         * service_type arrives as a String here, but the WorkService class in UserInfoModel reads
         * it as an int.
         */
        @SerializedName("service_type")
        public String serviceType;

        //服务名
        @SerializedName("service_name")
        public String serviceName;

    }


    /**
     * 用户照片
     */
    public static class UserPhoto {
        /**
         * The photo's own id from "id", distinct from the owner's userId below; UserInfoModel
         * reads photos by "photo_id" instead.
         */
        @SerializedName("id")
        public long id;

        @SerializedName("user_id")
        public long userId;

        @SerializedName("photo_url")
        public String photoUrl;

    }


    public static class Work {

        @SerializedName("id")
        public long id;

        @SerializedName("user_id")
        public long userId;

        //起始年
        @SerializedName("start_year")
        public int startYear;

        //截止年
        @SerializedName("end_year")
        public int endYear;

        /**
         * The months pair with startYear and endYear to bound the job, and all four stay at 0 when
         * their key is absent.
         */
        @SerializedName("start_month")
        public int startMonth;

        @SerializedName("end_month")
        public int endMonth;

        //公司名称
        @SerializedName("company")
        public String company;

        @SerializedName("post")
        public String post;

        @SerializedName("work_desc")
        public String workDesc;

        //工作类型
        @SerializedName("status")
        public int status;

        /**
         * Timestamps stay as raw strings, and this model does not parse them.
         */
        @SerializedName("create_time")
        public String createTime;

        @SerializedName("update_time")
        public String updateTime;
    }

    public static class CommonCompany {
        @SerializedName("total")
        public int total;

        /**
         * The "data" key holds a single company name here, while CommonFriend reads "data" as a
         * list of FriendInfo.
         */
        @SerializedName("data")
        public String companyName;
    }

    public static class CommonFriend {
        /**
         * The count is read from "total" separately from the list, so nothing ties it to
         * friendInfos.size().
         */
        @SerializedName("total")
        public int total;

        @SerializedName("data")
        public List<FriendInfo> friendInfos;
    }


    public static class FriendInfo {
        @SerializedName("user_id")
        public long userId;

        @SerializedName("real_name")
        public String realName;

        @SerializedName("user_mobile")
        public String userMobile;

        @SerializedName("user_qrcode")
        public String userQrcode;

        @SerializedName("user_company")
        public String userCompany;

        @SerializedName("user_portrail")
        public String userPortrail;

        /**
         * user_type and vip are Strings in FriendInfo, unlike the int fields for the same keys in
         * UserInfo above.
         */
        @SerializedName("user_type")
        public String userType;

        @SerializedName("user_trade")
        public String userTrade;

        @SerializedName("vip")
        public String vip;
    }
}
