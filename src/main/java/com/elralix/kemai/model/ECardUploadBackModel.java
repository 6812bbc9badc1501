/*
 * Holds the card upload response: reinfo wraps only the card profile, with no share content or
 * short URL. Fields start as null and nothing here assigns them, so callers check getReinfo() and
 * getCardinfo() before reading.
 */
package com.elralix.kemai.model;

/**
 * 上传名片后返回的名片资料
 */
public class ECardUploadBackModel extends BaseModel {

    private ReinfoEntity reinfo;

    public ReinfoEntity getReinfo() { return reinfo; }

    public static class ReinfoEntity {
        /**
         * This CardinfoEntity repeats the sixteen text fields of ECardDetailModel's nested type
         * but is a distinct class.
         */
        private CardinfoEntity cardinfo;

        public CardinfoEntity getCardinfo() { return cardinfo; }

        /** 名片资料，字段都是文本，未返回时为 null */
        public static class CardinfoEntity {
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
            /**
             * card_type and background are plain strings; nothing here constrains their values.
             */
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
    }
}
