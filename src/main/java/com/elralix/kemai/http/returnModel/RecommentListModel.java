/*
 * Describes the JSON payload of a recommendation list response for Gson. RecommentListModel holds
 * a Reinfo object carrying a list of Datum entries, a message and a list of Help items. Each Datum
 * links an active and a passive party (ActiveC and PasiveC, which share one shape) with a list of
 * RelationContent lines.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RecommentListModel extends BaseModel{

    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("data")
        public List<Datum> data = new ArrayList<>();
        @SerializedName("msg")
        public String msg;
        @SerializedName("help")
        public List<Help> help = new ArrayList<>();
    }

    public static class Datum {
        @SerializedName("id")
        public  long sid;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("extend")
        public String extend;
        @SerializedName("relation_type")
        public int relationType;

        @SerializedName("relation_content")
        public List<RelationContent> relationContent = new ArrayList<>();


        @SerializedName("active_c")
        public ActiveC activeC;
        /**
         * The key is spelled "pasive_c" and must stay so to match the response.
         */
        @SerializedName("pasive_c")
        public PasiveC pasiveC;
        @SerializedName("status")
        public String status; // -1 手动删除 0：关系冲突 1：正常 2：谁看过我

        @SerializedName("relation_desc")
        public String relationDesc;
        @SerializedName("is_read")
        public int isRead;
        @SerializedName("is_save")
        public int isSave;

    }


    public static class ActiveC {
        @SerializedName("sid")
        public  long sid;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("company")
        public String company;
        @SerializedName("avatar")
        public String avatar;
    }

    public class Help {
        @SerializedName("question")
        public String question;
        @SerializedName("url")
        public String url;
    }


    public static class PasiveC {
        @SerializedName("sid")
        public  long sid;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("company")
        public String company;
        @SerializedName("avatar")
        public String avatar;
    }


    public static class RelationContent  {
        @SerializedName("icon")
        public String icon;
        @SerializedName("content")
        public String content;
    }
}
