/*
 * Response model whose reinfo, a non-static inner class, pairs new and total counts with messages
 * and a description.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

public class RDPushCount extends BaseModel {

    public Reinfo reinfo;

    public class Reinfo {

        public int new_count;

        public int total_count;

        public String new_msg;

        public String total_msg;

        public String description;

    }

}
