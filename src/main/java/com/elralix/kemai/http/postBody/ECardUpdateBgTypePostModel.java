package com.elralix.kemai.http.postBody;

/**
 * card_type is sent as a string: "1" means the user's own image and "0" means a system image.
 */
public class ECardUpdateBgTypePostModel {

    /**
     * 电子名片id	card_id
     */
    public String card_id;

    /**
     * 电子名片背景背景图片url	background
     */
    public String background;

    /**
     *  电子名片类型1-用户自传的图片，0-系统图片	card_type
     */
    public String card_type;
}
