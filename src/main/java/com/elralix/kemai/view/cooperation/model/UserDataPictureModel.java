package com.elralix.kemai.view.cooperation.model;

/**
 * 个人信息多图Model
 */

public class UserDataPictureModel {
    /**
     *      "id":"图片的ID",
     *      "photo_url":"图片的URL",
     *      "user_id":"用户的ID"
     */
    public long id;
    /**
     * The picture's URL, as text, as the key comment describes it.
     */
    public String photo_url;
    public long user_id;
}
