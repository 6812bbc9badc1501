package com.elralix.kemai.view.im.model;

/**
 * 消息列表
 */

public class NewsBean{



    public String title;
    public int count;
    public String message;
    /**
     * A type of 0 means a single chat and 1 means a group chat.
     */
    public int type = 0;//等于0 标识 不是群 等于1 标识 群
    public String avatar;
    public String time;
    public String conversionId;

}
