/*
 * Maps a slide response: Reinfo carries two integer settings and a list of slide entries. Each
 * entry has a title, image URL, target URL and an integer is_login flag.
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

import java.util.List;

public class SlideModel extends BaseModel {

    public Reinfo reinfo;

    public static class Reinfo {

        public int activity_slide_time;  //活动时间

        public int activity_slide;

        public List<ActivitySlideDataEntity> activity_slide_data;
    }

    public static class ActivitySlideDataEntity {
        public String title;

        public String images_url;

        public String target_url;

        public int is_login;
    }
}
