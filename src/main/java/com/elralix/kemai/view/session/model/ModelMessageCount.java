/*
 * Response model extending BaseModel. Its reinfo carries integer counters and flags plus a cTime
 * Date. The ints stay 0 and cTime stays null until they are set.
 */
package com.elralix.kemai.view.session.model;

import com.elralix.kemai.model.BaseModel;

import java.util.Date;

public class ModelMessageCount extends BaseModel {

    public Count reinfo;

    public static class Count {
        public int app_start;
        public int friend_count;
        public int all_friend_count;
        public int feed_count;
        public int msg_count;

        public int sms_version;
        public int gift_flag;

        public Date cTime;
    }

}
