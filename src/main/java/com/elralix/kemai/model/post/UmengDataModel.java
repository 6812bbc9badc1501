package com.elralix.kemai.model.post;

/**
 * 友盟数据统计的实体类
 */
public class UmengDataModel {

    /**
     * 活动id
     */
    public String action_id;

    /**
     * 用户id
     */
    public String user_id;

    /**
     * 名片id
     */
    public String card_id;

    /**
     * 版本号
     */
    public String user_version;
}
