/*
 * Gson model for type-6 user-share messages, in the shared {"type","data"} layout; data carries
 * the user id, name, post, company and path, plus two int flags.
 */
package com.elralix.kemai.common.threepart.yunxin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户信息自定义消息
 */
public class ShareUserModel implements Serializable {

    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable{

        @SerializedName("userID")
        public String userID;
        @SerializedName("name")
        public String name;
        @SerializedName("post")
        public String post;
        @SerializedName("company")
        public String company;
        @SerializedName("path")
        public String path;
        /**
         * isVip and isIdentify are ints, so keys missing from the JSON leave them at 0.
         */
        @SerializedName("isVip")
        public int isVip;
        @SerializedName("isIdentify")
        public int isIdentify;
    }
}
