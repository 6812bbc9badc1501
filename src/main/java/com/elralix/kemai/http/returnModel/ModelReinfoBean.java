/*
 * Response model whose reinfo bundles settings: ints for counts, switches and versions, strings
 * for URLs, sign and cookie, and a system_user list that starts empty.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ModelReinfoBean extends BaseModel {

     public ReinfoEntity reinfo;


    public class ReinfoEntity {
        public int sync_push_count;

        public String sms_sign;

        public int recommend;

        public int gift_menu;

        public String websocket_url;

        public String vip_url;

		public String gift_url;
	    public int show_web_menu;
        public int region_version;
        public int cowork_service_version;
        public int card;
        /**
         * The JSON key cowork fills cooperationSwitch, while every other field uses its own name
         * as the key.
         */
        @SerializedName("cowork")
        public int cooperationSwitch;
        public String cookie;


        public List<String> system_user = new ArrayList<String>();
    }
}
