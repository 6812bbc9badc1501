/*
 * Gson model for a customer-card message. Its top level matches the whole attachment JSON,
 * {"type":2,"data":{...}}, so parsing and packing keep the type code. Data holds the name,
 * company, post, card id and key and a url, plus lists of phones, addresses and emails, each entry
 * a label with its content.
 */
package com.elralix.kemai.common.threepart.yunxin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户名片
 */
public class KHMPModel implements Serializable {

    /**
     * Holds the same code the parser switched on, so it round-trips through toJson.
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
         * The lists start empty when a key is absent, but an explicit null in the JSON, e.g.
         * "phone":null, sets the list to null.
         */
        @SerializedName("phone")
        public List<Phone> phone = new ArrayList<Phone>();
        @SerializedName("address")
        public List<Address> address = new ArrayList<Address>();
        @SerializedName("email")
        public List<Email> email = new ArrayList<Email>();
    }

    /**
     * Phone, Address and Email have the same shape but are separate classes, so each maps only its
     * own list.
     */
    public static class Phone implements Serializable{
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

    public static class Email implements Serializable{
        @SerializedName("label")
        public String label;
        @SerializedName("content")
        public String content;
    }
}
