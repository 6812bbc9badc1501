package com.elralix.kemai.view.home.model;

public class BannerModel {

    /**
     * 图片地址
     */
    public String imagesUrl;

    /**
     * 目标地址公用
     */
    public String targetUrl;

    /**
     * 标题 公用
     */
    public String title;

    /**
     * 是否需要token 0 - 不需要 1 - 需要
     */
    public int isLogin;
}
