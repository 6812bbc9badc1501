/*
 * Gson model for type-1 attachments: "type" is kept as a string here, and "data" is a list of
 * items, each with a title, path, url, summary and long timestamp.
 */
package com.elralix.kemai.common.threepart.yunxin.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KMZXModel implements Serializable {

    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public List<Datum> data = new ArrayList<Datum>();

    public static class Datum implements Serializable{

        @SerializedName("title")
        public String title;
        @SerializedName("path")
        public String path;
        @SerializedName("url")
        public String url;
        @SerializedName("summary")
        public String summary;
        @SerializedName("timestamp")
        public long timestamp;
    }
}
