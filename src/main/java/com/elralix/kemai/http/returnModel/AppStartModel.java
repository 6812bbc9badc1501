/*
 * Response model whose reinfo holds a start_time string and a list of Item entries, each with a
 * display begin and end time, a display URL and an integer display probability.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class AppStartModel extends BaseModel {

    public ReinfoEntity reinfo;

    public static class ReinfoEntity {

        public String start_time;

        public List<Item> start_array;

    }

    public static class Item {
        public String display_begin_time;
        public String display_end_time;
        public String display_url;
        public int display_probability;
    }

}
