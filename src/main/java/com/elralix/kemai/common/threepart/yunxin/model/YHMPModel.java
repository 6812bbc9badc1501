/*
 * Gson model for a user-card message, type 3, in the same {"type","data"} layout and with the same
 * fields as the customer card. Its phone, email and address entries use their own nested
 * label/content classes.
 */
package com.elralix.kemai.common.threepart.yunxin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户名片
 */
public class YHMPModel implements Serializable {

    /**
     * Holds the code the parser matched, so packing the model writes the same type back.
     */
    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable{

        @SerializedName("name")
        public String name;
        @SerializedName("company")
        public String company;
        @SerializedName("post")
        public String post;
        @SerializedName("cardID")
        public String cardID;
        @SerializedName("cardKey")
        public String cardKey;
        @SerializedName("url")
        public String url;
        /**
         * The lists start empty when a key is absent; an explicit JSON null, e.g. "email":null,
         * leaves the field null.
         */
        @SerializedName("phone")
        public List<Phone> phone = new ArrayList<Phone>();
        @SerializedName("email")
        public List<Email> email = new ArrayList<Email>();
        @SerializedName("address")
        public List<Address> address = new ArrayList<Address>();
    }

    /**
     * Each entry is a label paired with its content.
     */
    public static class Phone implements Serializable{

        @SerializedName("label")
        public String label;
        @SerializedName("content")
        public String content;
    }

    public static class Email implements Serializable{

        @SerializedName("label")
        public String label;
        @SerializedName("content")
        public String content;
    }

    public static class Address implements Serializable{

        @SerializedName("label")
        public String label;
        @SerializedName("content")
        public String content;
    }
}
