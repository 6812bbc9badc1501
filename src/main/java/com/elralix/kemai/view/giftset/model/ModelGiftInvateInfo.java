/*
 * Response model carrying weixin share content (icon, description, link and title), nested under
 * reinfo.
 */
package com.elralix.kemai.view.giftset.model;

public class ModelGiftInvateInfo  {
    public Reinfo reinfo;

    public static class Reinfo{
        public InvateInfo weixin;
    }

    public static class InvateInfo{
        public String icon;//分享的小图标
        public String desc;
        public String link;  //分享的连接
        public String title;
    }
}
