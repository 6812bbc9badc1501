package com.elralix.kemai.view.im.model;

/**
 * 以下为分享属性
 */
public class ShareEntity {

    /**
     * The content of one share for a single channel.
     */
    public String title;//标题
    public String summary;//描述
    public String imgUrl;//图片
    public String targetUrl;//分享跳转地址
}
