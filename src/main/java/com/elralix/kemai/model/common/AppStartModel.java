/*
 * Holds the start screen reply: reinfo carries an int is_show and a pic_url string.
 */
package com.elralix.kemai.model.common;

import com.elralix.kemai.model.BaseModel;

/**
 * 获得启屏信息(仅是偶遇数据结构)
 */
public class AppStartModel extends BaseModel {

    public ReinfoEntity reinfo;

    public static class ReinfoEntity {
        public int is_show;
        public String pic_url;
    }
}
