/*
 * Holds the card detail response as nested read-only objects: reinfo wraps the card profile, the
 * share content and a short URL. Fields start as null and no class here assigns them; each getter
 * returns its field as is, so callers check every level, e.g. getReinfo() before getCardinfo().
 */
package com.elralix.kemai.http.returnModel;

import com.elralix.kemai.model.BaseModel;

/**
 * 名片详情：名片资料、分享内容和短链接
 */
public class ECardDetailModel extends BaseModel {

    private ReinfoEntity reinfo;

    public ReinfoEntity getReinfo() { return reinfo; }

    public static class ReinfoEntity {
        /**
         * cardinfo has the same sixteen String fields as ECardUploadBackModel's CardinfoEntity but
         * is a separate type, so values cannot pass between the two without copying.
         */
        private CardinfoEntity cardinfo;
        private ShareEntity share;
        /**
         * Kept apart from share's targetUrl; nothing here links the two.
         */
        private String short_url;

        public CardinfoEntity getCardinfo() { return cardinfo; }

        public ShareEntity getShare() { return share; }

        public String getShort_url() { return short_url; }

        /** 名片资料，字段都是文本，未返回时为 null */
        public static class CardinfoEntity {
            /**
             * card_id is text, not a number, like every field of this class.
             */
            private String card_id;
            private String name;
            private String sex;
            private String company;
            private String duty;
            private String telephone;
            private String email;
            private String address;
            private String hoscope;
            private String tag;
            private String extend;
            private String photo;
            private String qrcode;
            private String url;
            private String card_type;
            private String background;

            public String getCard_id() { return card_id; }

            public String getName() { return name; }

            public String getSex() { return sex; }

            public String getCompany() { return company; }

            public String getDuty() { return duty; }

            public String getTelephone() { return telephone; }

            public String getEmail() { return email; }

            public String getAddress() { return address; }

            public String getHoscope() { return hoscope; }

            public String getTag() { return tag; }

            public String getExtend() { return extend; }

            public String getPhoto() { return photo; }

            public String getQrcode() { return qrcode; }

            public String getUrl() { return url; }

            public String getCard_type() { return card_type; }

            public String getBackground() { return background; }
        }

        /** 分享到微信、QQ 的标题、摘要、链接和图片 */
        public static class ShareEntity {
            /**
             * Each of the four share fields is independent, and any of them may be null.
             */
            private String title;
            private String summary;
            private String targetUrl;
            private String imgUrl;

            public String getTitle() { return title; }

            public String getSummary() { return summary; }

            public String getTargetUrl() { return targetUrl; }

            public String getImgUrl() { return imgUrl; }
        }
    }
}
