/*
 * Response model that puts the recognized card's image URL inside a nested reinfo object.
 */
package com.elralix.kemai.model;

/**
 *  名片识别
 */
public class CardImgModel extends BaseModel {
    // 名片照片url
    public ReinfoEntity reinfo;

    public static class ReinfoEntity {
        public String card_url;
    }
}
